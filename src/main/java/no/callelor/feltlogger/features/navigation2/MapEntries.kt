package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import no.callelor.library.navigation.PaneTransition
import org.koin.compose.viewmodel.koinViewModel

/** The map pane's pages: every key the registry knows, the map, and the map pages whose key draws itself. */
fun EntryProviderScope<NavKey>.registerMapEntries() {
    registerEntries()
    entry<MapKey>(emptyMap()) { MapScreenConfig().EntryContent() }
    entry<AddMapFeatureKey>(emptyMap()) { it.EntryContent() }
    // The machine settings that Settings and the job menu open: on the desktop, the machine's GNSS receiver page.
    entry<MachineSettingsKey>(FeltLoggSceneStrategy.metadataBuilder.buildMetadata(PaneTransition.Fullscreen)) {
        MachineSerialGNSSSettingsScreen(viewModel = koinViewModel(), onBack = { backStack.removeAt(backStack.lastIndex) })
    }
}

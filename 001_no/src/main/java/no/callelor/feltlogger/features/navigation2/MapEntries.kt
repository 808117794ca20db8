package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey

/** The map pane's pages: every key the registry knows, the map, and the map pages whose key draws itself. */
fun EntryProviderScope<NavKey>.registerMapEntries() {
    registerEntries()
    entry<MapKey>(emptyMap()) { MapScreenConfig().EntryContent() }
    entry<AddMapFeatureKey>(emptyMap()) { it.EntryContent() }
}

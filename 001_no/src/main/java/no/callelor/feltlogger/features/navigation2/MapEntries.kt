package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey

/** The map pane's own pages: the map, and the map pages whose key draws itself. */
fun EntryProviderScope<NavKey>.registerMapEntries() {
    entry<MapKey>(emptyMap()) { MapScreenConfig().EntryContent() }
    entry<MapScreenConfig>(emptyMap()) { it.EntryContent() }
    entry<AddMapFeatureKey>(emptyMap()) { it.EntryContent() }
}

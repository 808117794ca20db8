package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation3.runtime.NavKey

/** Holds the navigation back stack and the pane state. */
class NavState {
    /**
     * The stack starts with PickJobKey, so it is never empty when created. The snapshot list lets
     * Compose observe changes.
     */
    val keys: SnapshotStateList<NavKey> = mutableStateListOf(PickJobKey)
    var sheet: PaneSheetNavigation? = null
    var panel: PaneSheetChange? = null
    var isExpanded: Boolean = false
}

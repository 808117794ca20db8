package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavKey
import no.callelor.common.model.map.InfoLayer
import no.callelor.common.model.map.MapContext
import no.callelor.common.model.map.MapLayer
import no.callelor.common.model.map.MapReportEvent
import no.callelor.feltlogger.datasources.map.state.MapMode

/** The back stack the map screen shows, with its pane state. */
typealias NavViewModel = NavState

typealias MapNavigator = NavState

typealias ListDetailNavigator = NavState

val NavState.backStack: SnapshotStateList<NavKey> get() = keys

val NavState.backstack: SnapshotStateList<NavKey> get() = keys

/** Closes the drawing sheets. */
fun NavState.applyDupe() {
    keys.removeAll { it is SlideSheetKey }
}

/** Opens the drawing sheet [key]. */
fun NavState.dispatch(key: SlideSheetKey) {
    keys.add(key)
}

/** The identify step [NavState.gain] showed, and whether it took the place of the pending one on top. */
data class GainResult(val key: MapIdentifyDetailKey, val replaced: Boolean)

/** Shows the identify detail of result [id] in [layer]; null when it is on top already. */
fun NavState.gain(layer: MapContext, id: String, isPendingOverride: Boolean): GainResult? {
    val key = MapIdentifyDetailKey(layer, id)
    if (keys.lastOrNull() == key) return null
    val replace = isPendingOverride && keys.lastOrNull() is MapIdentifyDetailKey
    if (replace) keys[keys.lastIndex] = key else keys.add(key)
    return GainResult(key, replace)
}

/** A step whose card brings the steps that follow it. */
interface JobActionCard : NavKey {
    val nextKeys: List<NavKey>
}

val DefaultPolygonLayer: InfoLayer get() = defaultPolygonLayer

/**
 * Opens the drawing sheet when forwarded loads start loading and no drawing sheet is active. The
 * flag comes again with every change of the back stack, so only its rise opens a sheet: the sheet
 * opened does not become the active context, and a closed sheet stays closed.
 */
fun RuntimeContext(mapWorkflow: MapBackStack, loading: Boolean, open: () -> Unit) {
    val rose = wasLoading.put(mapWorkflow, loading) != true && loading
    if (rose && mapWorkflow.activeContext.owner !is SlideSheetKey) open()
}

/** The last loading flag each map back stack saw. */
private val wasLoading = java.util.WeakHashMap<MapBackStack, Boolean>()

/** The opaque background under each entry's content. */
@Composable
fun NavEntryDecoration() {
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background))
}

suspend fun AnchoredDraggableState<MapMode>.snapSheetTo(target: MapMode) = snapTo(target)

fun <T> DraggableAnchors<T>.minAnchor(): Float = minPosition()

/** Keeps [layer] as the pending map if it is a map report, else clears the pending map. */
fun MapBackStack.putContext(layer: MapLayer?) {
    pendingMap = layer as? MapReportEvent
}

package no.callelor.feltlogger.features.destinations.navigation

import androidx.compose.runtime.snapshotFlow
import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import no.callelor.common.model.map.MapContext
import no.callelor.common.model.map.MapLayer
import no.callelor.feltlogger.features.navigation2.MapBackStack
import no.callelor.feltlogger.features.navigation2.MapIdentifyDetailKey
import no.callelor.feltlogger.features.navigation2.MapIdentifyKey
import no.callelor.feltlogger.features.navigation2.NavState
import no.callelor.feltlogger.features.navigation2.OriginSnapshot

/** The detail of one identified feature: the key of its page. */
typealias IdentifyFeatureKey = MapIdentifyDetailKey

/**
 * The map's view of the navigation for the identify: which page is on top, the identify pages
 * open, and opening (once it has hits) or leaving an identify's hit list.
 */
class NavigationState(private val nav: NavState, private val workflow: MapBackStack) {
    /** The key on top, each time it changes. */
    fun navKeys(): Flow<NavKey> = snapshotFlow { nav.keys.lastOrNull() }.filterNotNull()

    fun snapshot(): OriginSnapshot = workflow.snapshot()

    /** True when nothing has changed since [origin] was taken, so a result may still be applied. */
    fun restore(origin: OriginSnapshot): Boolean = workflow.isSameOrigin(origin)

    fun getStepIds(): Set<String> = workflow.stepIds

    /** The identify context whose hit list opens once its identify has found something. */
    private var pending: MapContext? = null

    /** An identify context waits for its hits; plain viewing closes the identify pages. */
    suspend fun putContext(layer: MapLayer) = withContext(Dispatchers.Main.immediate) {
        nav.keys.removeAll { it is MapIdentifyKey || it is MapIdentifyDetailKey }
        pending = layer as? MapContext
    }

    /** The identify of session [sessionId] has found features: its context's hit list opens on top (once). */
    suspend fun showHits(sessionId: String) = withContext(Dispatchers.Main.immediate) {
        pending?.takeIf { it.id == sessionId }?.let { pending = null; nav.keys.add(MapIdentifyKey(it)) }
    }
}

/*
 * Reacts to each new active context by comparing it with the previous one, which is held in a
 * shared reference, and emitting map events from that comparison. It decides on scene switches,
 * owner changes and whether the map context is kept or reset. It then runs the repository's
 * feature line handling, selects the map type context and, on some owner changes, submits the
 * form. Every path ends by notifying the state store and storing the new context, so the next
 * emission compares against this one.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.MapContext
import no.callelor.common.model.map.MapContextKept
import no.callelor.common.model.map.MapContextOpened
import no.callelor.common.model.map.MapContextReset
import no.callelor.common.model.map.OverviewSceneSwitch
import no.callelor.common.model.map.OwnerChange
import no.callelor.feltlogger.features.navigation2.ActiveContext
import no.callelor.feltlogger.features.navigation2.OverviewSceneRules

/** Applies each change of the active context to the map events, form state and navigation. */

internal class StateChangeCollector(
    private val tracker: MapRepository,
    private val current: Ref.ObjectRef<ActiveContext?>,
) : FlowCollector<ActiveContext> {
    override suspend fun emit(value: ActiveContext) {
        val active = value
    
        // This is null on the first emission, so the owner and context-type checks compare against
        // null.
        val previous = current.element
        val ownerNavigationChanged = previous?.owner != active.owner
        val previousContextType = previous?.context?.let { it::class }
        val currentContextType = active.context::class
        val contextTypeChanged = previousContextType != currentContextType
        val previousMapContext = previous?.context as? MapContext
        val activeMapContext = active.context as? MapContext
        // This is true when the active context is a map context whose id matches the previous map
        // context's id; for example, ids 7 and 7 keep the map, while 7 and 9 reset it.
        val sameMapContext = activeMapContext != null && previousMapContext?.id == activeMapContext.id

    
        if (OverviewSceneRules.shouldSwitchScene(previous, active)) {
            tracker.mapEventHandler.emitEvent(OverviewSceneSwitch)
        }
        if (ownerNavigationChanged) {
            tracker.mapEventHandler.emitEvent(OwnerChange)
        }
        if (ownerNavigationChanged && sameMapContext) {
            tracker.mapEventHandler.emitEvent(MapContextKept)
        }
        // Kept and reset never both fire, because reset requires sameMapContext to be false.
        if ((ownerNavigationChanged || contextTypeChanged) && !sameMapContext) {
            tracker.mapEventHandler.emitEvent(MapContextReset)
        }
        if (active.context !is EditRequest) {
            tracker.handleFeatureLine()
        }
        tracker.mapTypeSource.selectContext(active.context)

        // The shared reference still holds the previous context here, so this triggers when
        // leaving an edit request, or when entering one after an earlier context.
        val fetchFeatures = previous?.context is EditRequest ||
            (current.element != null && active.context is EditRequest)
        if (ownerNavigationChanged && fetchFeatures) {
            tracker.formSubmitter.submit()
        }
    
        // Without an owner change, MapContextOpened and navigation are skipped, but the state
        // store is still notified and the context recorded.
        if (!ownerNavigationChanged) {
            tracker.stateStore.notifyChanged()
            current.element = active
            return
        }
    
        activeMapContext?.let { mapContext ->
            tracker.mapEventHandler.emitEvent(MapContextOpened(mapContext.details))
        }
    
        tracker.ui.navigateTo(active.owner)
        tracker.stateStore.notifyChanged()
        current.element = active
    }
    
}

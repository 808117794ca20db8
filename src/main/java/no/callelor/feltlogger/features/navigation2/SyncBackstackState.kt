/*
 * Reconciles the per-scene map layers in contexts with the backstack inside one mutable snapshot,
 * so all writes are applied together. A newly pushed slide sheet gets a layer; otherwise
 * resolveSceneAction decides between opening a report and starting drawing.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.snapshots.Snapshot
import androidx.navigation3.runtime.NavKey
import no.callelor.common.model.map.InfoLayer
import no.callelor.common.model.map.InfoType
import no.callelor.common.model.map.MapConfig

private suspend fun syncBackstackState(
    stack: MapBackstackState,
    overviewMapEnabled: Boolean,
    openReport: () -> Unit,
) {
    with(stack) {
        Snapshot.withMutableSnapshot {
            removeStaleContexts()
            val currentContext: BackstackContext = getCurrentContext()
            val currentScene: NavKey? = navState.backstack.lastOrNull()

            // Identity check: a sheet on top that the current context does not belong to has no
            // layer assigned yet.
            if (currentScene is SlideSheetKey && currentContext.scene !== currentScene) {
                // Only a ForwardedLoad InfoLayer coming from the overview carries over to the new
                // sheet; any other layer is replaced by getDefaultLayer().
                val layer =
                    if (
                        currentContext.scene == ForwardedLoadOverviewKey &&
                        currentContext.layer is InfoLayer &&
                        currentContext.layer.type == InfoType.ForwardedLoad
                    )
                        currentContext.layer
                    else getDefaultLayer()
                contexts[currentScene] = layer
                if (ForwardedLoadOverviewKey in navState.backstack)
                    contexts[ForwardedLoadOverviewKey] = getDefaultLayer()
            } else {
                when (resolveSceneAction(currentContext.layer, navState.backstack, overviewMapEnabled)) {
                    BackstackAction.None -> {}
                    BackstackAction.OpenReport -> {
                        openReport()
                        // The layer goes to the topmost SlideSheetKey as read after openReport()
                        // runs; if there is none, error() throws IllegalStateException.
                        contexts[navState.backstack.lastOrNull { it is SlideSheetKey }
                            ?: error("Required value was null.")] =
                            currentContext.layer
                        contexts[ForwardedLoadOverviewKey] = getDefaultLayer()
                    }

                    // An empty backstack makes error() throw here.
                    BackstackAction.StartDrawing ->
                        contexts[currentScene ?: error("Required value was null.")] = getDefaultLayer()
                }
            }

            // When the overview map is disabled, replace an InfoLayer configuration with MapConfig.
            if (currentScene == ForwardedLoadOverviewKey && !overviewMapEnabled)
                if (contexts[ForwardedLoadOverviewKey] is InfoLayer)
                    contexts[ForwardedLoadOverviewKey] = MapConfig
        }
    }
}

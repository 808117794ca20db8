/*
 * Applies back-gesture progress to one fixed pane transition on a SceneHost.
 */
package no.callelor.feltlogger.features.navigation2

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.design.components.back.LocationSource
import no.callelor.library.navigation.PaneTransition
import no.callelor.library.navigation.SceneHost

/**
 * Collector that updates the scene state as emission data arrives.
 */
internal class PaneStateSink(
    private val paneState: PaneTransition?,
    private val controller: SceneHost
) : FlowCollector<LocationSource> {
    override suspend fun emit(value: LocationSource) {
        // With no resolved pane every event is dropped and no transition starts.
        val pane = paneState ?: return

        // Only the first event starts the transition, and later events reuse the running one.
        if (controller.currentTransition() == null) {
            controller.startTransition(pane)
        }

        controller.setScene(pane, value.progress)
    }
}

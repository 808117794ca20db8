/*
 * Drives back gestures over the pane stack: renderPanes puts showPanes inside an always-visible
 * PaneContainer, and showPanes resolves the pane to animate, streams gesture progress through a
 * PaneStateSink into the SceneHost, then commits the transition and navigates back, or cancels it
 * if the gesture is cancelled.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation3.runtime.NavKey
import java.util.concurrent.CancellationException
import no.callelor.design.components.back.PaneBackHandler
import no.callelor.design.components.back.PaneContainer
import no.callelor.feature.map.events.MapEventDataSource
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.library.navigation.PaneTransition
import no.callelor.library.navigation.SceneHost

@Composable
fun renderPanes(
    backStack: SnapshotStateList<NavKey>,
    mapStateDataSource: MapStateRepository,
    mapEventDataSource: MapEventDataSource,
    controller: SceneHost,
    leftPaneVisible: Boolean,
    rightPaneVisible: Boolean
) {
    PaneContainer(
        isVisible = true
    ) {
        showPanes(
            backStack = backStack,
            mapStateDataSource = mapStateDataSource,
            leftPaneVisible = leftPaneVisible,
            rightPaneVisible = rightPaneVisible,
            controller = controller,
            mapEventDataSource = mapEventDataSource
        )
    }
}

@Composable
private fun showPanes(
    backStack: SnapshotStateList<NavKey>,
    mapStateDataSource: MapStateRepository,
    leftPaneVisible: Boolean,
    rightPaneVisible: Boolean,
    controller: SceneHost,
    mapEventDataSource: MapEventDataSource
) {
    // Same list object as backStack, not a copy, so the back navigation below changes the caller's
    // back stack.
    val navEntries: MutableList<NavKey> = backStack
    // Back handling stays enabled while more than one entry is stacked or an overlay pane is shown
    val hasActivePanes = !(navEntries.size <= 1 && navEntries.none { key ->
        NavKeyUtils.presentationOf(key) == PaneTransition.Dialog ||
            NavKeyUtils.presentationOf(key) == PaneTransition.BottomSheet ||
            NavKeyUtils.presentationOf(key) == PaneTransition.Fullscreen
    })
    // With one plain entry the handler is off; a single Dialog entry, or any two entries, turns it
    // on.
    PaneBackHandler(hasActivePanes) { events ->
        val pane = NavKeyUtils.resolvePresentation(
            backStack = navEntries,
            mapState = mapStateDataSource.state.value,
            leftPaneVisible = leftPaneVisible,
            rightPaneVisible = rightPaneVisible
        )
        try {
            // Suspends until the gesture's event flow ends, with each event moving the scene to
            // that event's progress.
            events.collect(PaneStateSink(pane, controller))

            // The gesture finished: commit the running transition, then navigate back
            if (controller.currentTransition() != null) {
                controller.completeTransition()
            }

            MapStateSuspendHelper.handleBackNavigation(
                navEntries,
                mapStateDataSource,
                mapEventDataSource
            )
        } catch (e: CancellationException) {
            // Undoes the partly shown transition, and rethrowing keeps coroutine cancellation
            // propagating instead of swallowing it.
            controller.cancelTransition()
            throw e
        }
    }
}

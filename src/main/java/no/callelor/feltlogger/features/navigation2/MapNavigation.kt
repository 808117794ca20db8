/*
 * Picks map menu actions from navigation state. defaultSceneFor chooses the default action from
 * the whole back stack, and sceneFor gives some routes a single-item close menu that navigates to
 * FinishPage.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import no.callelor.feature.map.mapfeatures.model.MapFeatureAction
import no.callelor.feature.map.mapfeatures.model.MapFeatureConfig
import no.callelor.feltlogger.features.destinations.FinishPage
import no.callelor.feltlogger.features.map.ui.menu.FinishAction
import no.callelor.feltlogger.features.map.ui.menu.MapAction
import no.callelor.feltlogger.features.map.ui.menu.Menu
import no.callelor.feltlogger.features.map.ui.menu.MenuItem
import no.callelor.feltlogger.features.map.ui.menu.NavigateTo

fun defaultSceneFor(stack: List<NavKey>): MapAction {
    // A stack that NavKeyUtils counts as a left-slide stack gets FinishAction, and any other stack
    // gets navigation to FinishPage.
    return if (NavKeyUtils.isLeftSlideStack(stack)) FinishAction else NavigateTo(FinishPage)
}

// Routes that get a close button leading back to the finish page
fun sceneFor(route: NavKey?): Menu? {
    // ClosableKey, IncidentsKey and RemainingTasksKey match by type, while MapSearchKey and
    // MapLayersKey match by equality. A null route or any other route gets no menu.
    return when (route) {
        is ClosableKey,
        MapSearchKey,
        MapLayersKey,
        is IncidentsKey,
        is RemainingTasksKey -> Menu(
            menuItems = listOf(
                MenuItem(
                    item = MapFeatureConfig(null, action = MapFeatureAction.Close, selected = false),
                    action = NavigateTo(FinishPage),
                )
            )
        )

        else -> null
    }
}

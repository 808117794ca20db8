/*
 * Singleton job menu key: a dismissible sheet over the map config that slides in from the left and
 * is shown either full or collapsed.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.common.model.map.MapConfig
import no.callelor.library.navigation.PaneTransition

data object JobMenuKey : NavScreenConfig {
    override val mapState = MapConfig
    override val animation = PaneTransition.SlideInLeft
    override val presentation = PaneLayout.Sheet
    override val detent = SheetBehavior.FullOrCollapsed
    override val isDismissible = true
}

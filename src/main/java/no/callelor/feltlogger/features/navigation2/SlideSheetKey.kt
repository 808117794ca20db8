/*
 * Sheet screen key that slides in from the left and is collapsible and dismissible; as a plain
 * class with no equals of its own, each instance equals only itself.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

class SlideSheetKey : NavScreenConfig {

    override val animation = PaneTransition.SlideInLeft
    override val presentation = PaneLayout.Sheet
    override val uiVisibility = NoneNativeUIVisibility(true)
    override val isCollapsible = true
    override val isDismissible = true
}

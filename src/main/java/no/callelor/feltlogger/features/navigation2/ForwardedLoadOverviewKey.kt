package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

/**
 * Overview key for a forwarded load, shown as a visible, expanded sheet sliding in from the left.
 */
data object ForwardedLoadOverviewKey : NavScreenConfig {
    /**
     * resolveSceneAction and shouldSwitchScene treat this key like a slide sheet for drawing and
     * scene switching.
     */
    override  val paneType: PaneTransition = PaneTransition.SlideInLeft
    override val presentation: PaneLayout = PaneLayout.Sheet
    override val noneNativeUiVisibility: NoneNativeUIVisibility =
        NoneNativeUIVisibility(
            isControlButtonVisible = true
        )
    override val isSheetVisible: Boolean = true
    override val isSheetExpanded: Boolean = true
}

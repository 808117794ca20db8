package no.callelor.library.feature.common.datasource

/**
 * What the Compose layer shows over the native map panel for the screen on top. [isVisible] false
 * leaves the native panel uncovered; the flags pick the parts a screen hides or shows.
 */
data class NoneNativeUIVisibility(
    val isVisible: Boolean = false,
    val hideTopBar: Boolean = false,
    val hideStatusBar: Boolean = false,
    val hideNavigationBar: Boolean = false,
    val showSNB: Boolean = false,
    val showNativeLeftPanel: Boolean = false,
    val showsInfoButton: Boolean = false,
    val isTopBarVisible: Boolean = false,
    val isEditOnOffButtonVisible: Boolean = false,
    val isControlButtonVisible: Boolean = false,
    val isLayersButtonVisible: Boolean = false,
    val isZoomButtonsVisible: Boolean = false,
)

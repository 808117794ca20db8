package no.callelor.library.navigation

/**
 * How a screen enters: as a left or right side pane, full screen, a dialog or a bottom sheet.
 * As a [PaneLayout] a pane lays out full, not as a sheet.
 */
enum class PaneTransition : PaneLayout {
    SlideInLeft,
    SlideInRight,
    Fullscreen,
    Dialog,
    BottomSheet,
}

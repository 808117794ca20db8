package no.callelor.library.navigation

/** How a screen enters: as a left or right side pane, full screen, a dialog or a bottom sheet. */
enum class PaneTransition {
    SlideInLeft,
    SlideInRight,
    Fullscreen,
    Dialog,
    BottomSheet,
}

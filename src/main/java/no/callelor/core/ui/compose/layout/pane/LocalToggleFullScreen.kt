package no.callelor.core.ui.compose.layout.pane

import androidx.compose.runtime.staticCompositionLocalOf

/** Switches the list pane between its own width and the full screen. */
val LocalToggleFullScreen = staticCompositionLocalOf<() -> Unit> { {} }

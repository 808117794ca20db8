package no.callelor.library.navigation

import androidx.navigation3.runtime.NavKey

/** Content of a pane: it tells the pane it enters as. */
interface PanelContent {
    fun presentation(): PaneTransition
}

/** A screen on the navigation back stack. */
interface NavScreen : NavKey, PanelContent

/*
 * Singleton snooze dialog key that overrides only the animation, using Dialog.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data object NoGoZonesSnoozeDialogKey : NavScreenConfig {
    override val animation = PaneTransition.Dialog
}

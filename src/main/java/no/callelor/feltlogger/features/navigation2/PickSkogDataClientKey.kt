/*
 * Bottom-sheet key with two Boolean flags; keys with equal flags compare equal.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data class PickSkogDataClientKey(
    val showClientLoggedIn: Boolean = true,
    val expandFully: Boolean = false
) : NavScreenConfig {
    override val presentation = PaneTransition.BottomSheet
}

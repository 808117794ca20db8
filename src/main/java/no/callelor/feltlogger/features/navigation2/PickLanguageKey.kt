/*
 * Parameterless navigation key presented as a bottom sheet.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data object PickLanguageKey : NavScreenConfig {
    override val presentation = PaneTransition.BottomSheet
}

/*
 * Bottom-sheet navigation key carrying orgNum; keys with the same orgNum are equal.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data class PickVsysIDLoginMethodKey(val orgNum: String) : NavScreenConfig {
    override val presentation = PaneTransition.BottomSheet
}

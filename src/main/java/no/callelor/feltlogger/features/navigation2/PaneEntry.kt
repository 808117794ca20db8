/*
 * Pairs a NavEntry with its pane transition, presentation style and sheet navigation style, plus
 * two sheet flags that default to false.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavEntry
import no.callelor.library.navigation.PaneTransition

data class PaneEntry<T: Any>(
    val entry: NavEntry<T>,
    val type: PaneTransition,
    val presentation: PresentationStyle,
    val sheetBelowMapMenu: Boolean = false,
    val contentScrollDrivesSheet: Boolean = false,
    val sheetBehavior: NavigationStyle
)

/*
 * Navigation key holding a local file name and a local path, presented as a bottom-sheet pane.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.navigation.PaneTransition

data class ZippedFileKey(
    val localFileName: String,
    val localFilPath: String
) : NavScreenConfig {
    override val presentation = PaneTransition.BottomSheet
}

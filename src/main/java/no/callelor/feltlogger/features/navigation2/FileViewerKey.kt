/*
 * Navigation key for viewing a local file by name and path, with an optional ActionDestination
 * carried along.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.feltlogger.features.destinations.ActionDestination
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

/**
 * Key for the file viewer screen.
 */
data class FileViewerKey(
    val localFileName: String,
    val localFilePath: String,
    val actionDestination: ActionDestination?,
) : NavScreenConfig {
    /**
     * Overrides the inherited visibility so the top bar and edit on/off button show; unset flags
     * keep NoneNativeUIVisibility's defaults.
     */
    override val noneNativeUiVisibility: NoneNativeUIVisibility =
        NoneNativeUIVisibility(
            isTopBarVisible = true,
            isEditOnOffButtonVisible = true
        )
}

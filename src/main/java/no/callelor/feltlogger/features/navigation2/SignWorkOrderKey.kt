/*
 * Singleton key that overrides only non-native UI visibility.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

data object SignWorkOrderKey : NavScreenConfig {

    /**
     * Shows the zoom and layers buttons; flags not named here keep their defaults.
     */
    override val noneNativeUiVisibility: NoneNativeUIVisibility = NoneNativeUIVisibility(
        isZoomButtonsVisible = true,
        isLayersButtonVisible = true
    )
}

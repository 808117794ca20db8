/*
 * Navigation key carrying SettingsArguments; it overrides only the non-native UI visibility.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.feltlogger.features.settings.settings.SettingsArguments
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

data class SettingsKey(
    val args: SettingsArguments
) : NavScreenConfig {

    /**
     * Other visibility flags keep their constructor defaults.
     */
    override val noneNativeUiVisibility: NoneNativeUIVisibility = NoneNativeUIVisibility(
        isLayersButtonVisible = true
    )

}

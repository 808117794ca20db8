/*
 * Pushes the current screen's non-native UI visibility to the data source; a null key, or one that
 * isn't a NavScreenConfig, sends null.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import no.callelor.library.feature.common.datasource.CommonFileSource

internal suspend fun updateNoneNativeUiVisibilityLambda(
    noneNativeUIVisibilityDataSource: CommonFileSource,
    current: NavKey?
) {
    val screenKey = current as? NavScreenConfig
    noneNativeUIVisibilityDataSource.setVisibility(screenKey?.noneNativeUiVisibility)
}

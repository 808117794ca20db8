/*
 * Watches a boolean settings flow and, while it emits true, pushes the onboarding key onto the
 * back stack at most once; false values are only logged.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.snapshots.SnapshotStateList as E
import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.flow.collectLatest
import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.settings.SettingsStore

internal suspend fun onboardingCollectLambda(
    appPreferenceDataSource: SettingsStore,
    backStack: E<NavKey>
) {
    appPreferenceDataSource.getTrackSmoothingFlow().collectLatest {
        if (it) {
            Logger.info("NavHost", "Show onboarding")
            // Only push the onboarding screen once
            if (backStack.none { key -> key is OnBoardingKey }) {
                // The check reads the stack as it is now, so the key is added again if it was
                // popped and another true arrives.
                backStack.add(OnBoardingKey)
            }
        } else {
            Logger.debug("NavHost", "Don't show onboarding")
        }
    }
}

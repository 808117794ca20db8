package no.callelor.feltlogger.datasources.onboarding

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation3.runtime.NavKey
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.features.navigation2.onboardingCollectLambda

/** Puts the onboarding on the back stack while it has not been completed. */
class OnboardingRepository(private val settingsStore: SettingsStore) {
    /** Suspends while the app runs. */
    suspend fun observeBackStack(backStack: SnapshotStateList<NavKey>) = onboardingCollectLambda(settingsStore, backStack)
}

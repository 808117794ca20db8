package no.callelor.feltlogger.di

import kotlinx.coroutines.a.b
import no.callelor.feltlogger.datasources.settings.SettingsStore

internal class AppPreferenceLambda(
    private val appPreferenceDataSource: SettingsStore
) {
    /**
     * Suspends because the value comes from the developer-mode flow rather than a stored field.
     */
    suspend operator fun invoke(): Boolean {
        return appPreferenceDataSource.developerModeFlow().b()
    }
}

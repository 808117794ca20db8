/*
 * Suspends until the developer-mode settings flow emits, then returns that first value as a
 * Boolean.
 */
package no.callelor.feltlogger.di

import kotlinx.coroutines.flow.first as b
import no.callelor.feltlogger.features.settings.settings.SettingsRepository as SettingsStore

internal class AppPreferenceLambda(
    private val appPreferenceDataSource: SettingsStore
) {
    suspend operator fun invoke(): Boolean {
        return appPreferenceDataSource.developerModeFlow.b()
    }
}

package no.callelor.feltlogger.datasources.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import no.callelor.common.model.app.AppInfo
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource

// Borrowed by the tracking session (datasources/settings owns SettingsStore, whose folder is not in
// the build yet, so this file stands here): the smallest version
// it needs, the same constructor and track smoothing level as SettingsStore.kt. Delete this file
// when SettingsStore.kt is in the build.
class SettingsStore(
    private val settingsSource: SyncSettingsDataSource,
    private val dataStore: DataStore<Preferences>,
    private val appConfig: AppInfo,
) {
    /** The stored level (0 = off, up to 3); without one, 2 unless track smoothing was turned off. */
    suspend fun getTrackSmoothingLevel(): Int {
        val preferences = dataStore.data.first()
        val level = preferences[intPreferencesKey("track_smoothing_level")]
            ?: if (preferences[booleanPreferencesKey("track_smoothing")] ?: true) 2 else 0
        return level.coerceIn(0, 3)
    }
}

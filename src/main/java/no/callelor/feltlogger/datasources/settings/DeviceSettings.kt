package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import no.callelor.common.model.app.AppInfo

/**
 * The device settings the settings screen shows, read from one snapshot of the settings store's
 * preferences under the store's keys and defaults.
 */
class DeviceSettings(val appInfo: AppInfo, preferences: Preferences) {
    private val themeMode = ThemeMode.fromValue(preferences[stringPreferencesKey("theme_mode")])

    /** The track smoothing level 0..3; without a stored level the on/off setting picks 2 or 0. */
    val cycleMode: Int = (preferences[intPreferencesKey("track_smoothing_level")]
        ?: if (preferences[booleanPreferencesKey("track_smoothing")] ?: true) 2 else 0).coerceIn(0, 3)

    /** The location rate level 0..2. */
    val trackingMode: Int = LocationRateLevels.normalize(preferences[intPreferencesKey("location_rate_level")] ?: 0)

    val isNoGoZonesSoundEnabled: Boolean = preferences[booleanPreferencesKey("alert_no_go_zones")] ?: true

    /** True while the stored snooze time (epoch ms, -1 for none) lies in the future. */
    val isNoGoZonesSnoozed: Boolean =
        (preferences[longPreferencesKey("alert_no_go_zones_snooze")] ?: -1L).let { it != -1L && it > System.currentTimeMillis() }

    fun themeMode(): ThemeMode = themeMode
}

package no.callelor.feltlogger.features.settings.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import java.util.Collections
import java.util.Date
import java.util.WeakHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import no.callelor.common.Logger
import no.callelor.common.model.app.AppInfo
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource
import no.callelor.feltlogger.datasources.settings.DeviceSettings
import no.callelor.feltlogger.datasources.settings.ThemeMode
import no.callelor.feltlogger.features.settings.settings.intent.MAP_LAYER_ID
import no.callelor.feltlogger.features.settings.settings.intent.NO_GO_ZONES_LAYER_ID
import no.callelor.feltlogger.features.settings.settings.intent.NO_GO_ZONES_SNOOZE_ID
import no.callelor.feltlogger.features.settings.settings.intent.NO_GO_ZONES_SOUND_ID
import no.callelor.library.flow.MachineSettingsRepository

/**
 * The settings the settings page reads and writes: the app's own settings (the settings store's
 * preferences, under its keys), the native core's device and organisation settings, and starting
 * in fullscreen (the machine settings and the marker file the window reads at start) and graphics
 * blending (the marker file the start reads).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SettingsRepository(
    private val dataStore: DataStore<Preferences>,
    private val sync: SyncSettingsDataSource,
    private val appInfo: AppInfo,
    private val machineSettings: MachineSettingsRepository,
) {
    private val logTag = "SettingsRepository"

    // Bumped after every native or marker-file write, so the settings are read again.
    private val nativeVersion = MutableStateFlow(0)

    // The settings interactor's names: its machine section's blending switch, then the map gestures.
    val developerModeFlow: Flow<Boolean> = nativeVersion.map { blendingMarker().exists() }
    val deviceMultiUserFlow: Flow<Boolean> = dataStore.data.map { it[MAP_MULTITOUCH] ?: true }
    val alertNoGoZonesFlow: Flow<Boolean> = dataStore.data.map { it[MAP_ROTATION_LOCKED] ?: true }

    /** The device settings, each with the native core's settings read when it was made (and again when the core reports a map sync ended). */
    fun getLocationRateLevelFlow(): Flow<DeviceSettings> = merge(nativeVersion, sync.observeMapSyncEnds()).flatMapLatest {
        dataStore.data.map { preferences ->
            DeviceSettings(appInfo, preferences).also { snapshots[it] = readSnapshot(preferences) }
        }
    }

    private suspend fun readSnapshot(preferences: Preferences) = SettingsSnapshot(
        developerMode = preferences[DEVELOPER_MODE] ?: false,
        multitouch = preferences[MAP_MULTITOUCH] ?: true,
        rotationLocked = preferences[MAP_ROTATION_LOCKED] ?: true,
        graphicsBlending = blendingMarker().exists(),
        trackSmoothing = preferences[TRACK_SMOOTHING] ?: true,
        runAutoMachine = preferences[RUN_AUTO_MACHINE] ?: false,
        autoConnect = preferences[FELTBOKS_AUTO_CONNECT] ?: true,
        multiUser = preferences[DEVICE_MULTI_USER] ?: false,
        mapLayer = preferences[MAP_LAYER] ?: false,
        fullscreen = fullscreenMarker().exists(),
        autoSyncMap = native(false) { sync.getMapAutoSync() },
        lastSync = native(null) { sync.getLastMapSyncTime() },
        sharePosition = native(false) { sync.isShareContractorPositionEnabled() },
        // The call answers whether the zones are on: the core's "disabled" flag negated.
        noGoZones = native(true) { !sync.isNoGoZonesDisabled() },
        noGoZonesLayer = native(false) { sync.isShowNoGoZoneMapLayer() },
    )

    /** A failed read (no core yet, no login) shows the setting's default. */
    private suspend fun <T> native(default: T, read: suspend () -> T): T = try {
        read()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.debug(logTag, "Native setting not read: ${e.message}")
        default
    }

    private suspend fun nativeWrite(write: suspend () -> Unit) {
        write()
        nativeVersion.value++
    }

    private fun fullscreenMarker(): File = appInfo.resolveFile("startFullscreenOn.setting")

    /** The file whose presence turns graphics blending on at the next start (BlendingSettings). */
    private fun blendingMarker(): File = appInfo.resolveFile("mapsGraphicsBlendingOn.setting")

    suspend fun resetRoute() = dataStore.edit { it[ROUTE_GO_THROUGH_KOTLIN] = false }

    suspend fun setTheme(theme: ThemeMode) = dataStore.edit { it[THEME_MODE] = theme.value }

    /** Starts a sync of the map data (its row's time is read again when it ends); false when the core could not start one. */
    suspend fun sendMapData(): Boolean = sync.triggerSync()

    suspend fun getSmoothingLevel(): Int =
        dataStore.data.first().let { it[TRACK_SMOOTHING_LEVEL] ?: if (it[TRACK_SMOOTHING] ?: true) 2 else 0 }.coerceIn(0, 3)

    suspend fun setSmoothingLevel(level: Int) = dataStore.edit { it[TRACK_SMOOTHING_LEVEL] = level.coerceIn(0, 3) }

    suspend fun setLocationRateLevel(level: Int) = dataStore.edit { it[LOCATION_RATE_LEVEL] = level }

    suspend fun setTrackSmoothing(enabled: Boolean) = dataStore.edit { it[TRACK_SMOOTHING] = enabled }

    /** Whether the contractor's position is shared with the organisations. */
    suspend fun setContractorEnabled(enabled: Boolean) = nativeWrite { sync.setShareContractorPositionEnabled(enabled) }

    /** Whether the map data syncs by itself. */
    suspend fun setAutoSave(enabled: Boolean) = nativeWrite { sync.setMapAutoSync(enabled) }

    /** Whether the no-go zone alarms are on; the core keeps the negation. */
    suspend fun setAlertNoGoZones(enabled: Boolean) = nativeWrite { sync.setNoGoZonesDisabled(!enabled) }

    /** Whether the no-go zones show as a layer on the map. */
    suspend fun setMultiFileDownload(enabled: Boolean) = nativeWrite { sync.setShowNoGoZoneMapLayer(enabled) }

    /** A setting kept by name, or else whether the organisation [id]'s planner sees this device. */
    suspend fun setSourceEnabled(id: String, enabled: Boolean) {
        when (id) {
            NO_GO_ZONES_SOUND_ID -> dataStore.edit { it[ALERT_NO_GO_ZONES] = enabled }
            NO_GO_ZONES_SNOOZE_ID -> if (!enabled) dataStore.edit { it[ALERT_NO_GO_ZONES_SNOOZE] = -1L }
            NO_GO_ZONES_LAYER_ID -> setMultiFileDownload(enabled)
            MAP_LAYER_ID -> dataStore.edit { it[MAP_LAYER] = enabled }
            FULLSCREEN_ID -> {
                machineSettings.setStartAppFullScreen(enabled)
                nativeVersion.value++
            }
            else -> nativeWrite { sync.setSharePlannerPositionEnabledForOrg(id, enabled) }
        }
    }

    suspend fun setRawLocationsEnabled(enabled: Boolean) = dataStore.edit { it[ROUTE_GO_THROUGH_KOTLIN] = enabled }

    suspend fun setDeveloperMode(enabled: Boolean) = dataStore.edit { it[DEVELOPER_MODE] = enabled }

    suspend fun setAllowPinchZoom(enabled: Boolean) = dataStore.edit { it[MAP_MULTITOUCH] = enabled }

    suspend fun setMapRotationLocked(enabled: Boolean) = dataStore.edit { it[MAP_ROTATION_LOCKED] = enabled }

    suspend fun setRunAutoMachine(enabled: Boolean) = dataStore.edit { it[RUN_AUTO_MACHINE] = enabled }

    suspend fun setAutoConnect(enabled: Boolean) = dataStore.edit { it[FELTBOKS_AUTO_CONNECT] = enabled }

    suspend fun setDeviceUsedByMultipleUsers(enabled: Boolean) = dataStore.edit { it[DEVICE_MULTI_USER] = enabled }

    /** Shows the onboarding again at the next start. */
    suspend fun resetOnboarding() = dataStore.edit { it[ONBOARDING_SHOWN] = false }

    /** Kept in the marker file the start reads (see [blendingMarker]), so it applies from the next start. */
    fun setMapsGraphicsBlending(enabled: Boolean) {
        if (enabled) blendingMarker().apply { parentFile?.mkdirs() }.createNewFile() else blendingMarker().delete()
        nativeVersion.value++
    }

    /** Whether each organisation's planner sees this device's position. */
    fun getSelectedOrgNumFlows(orgNums: List<String>): Flow<Map<String, Boolean>> = nativeVersion.map {
        orgNums.associateWith { orgNum -> native(false) { sync.isSharePlannerPositionEnabledForOrg(orgNum) } }
    }

    companion object {
        const val FULLSCREEN_ID = "fullscreen"

        // The settings store's keys.
        private val ROUTE_GO_THROUGH_KOTLIN = booleanPreferencesKey("route_go_through_kotlin_v3")
        private val DEVELOPER_MODE = booleanPreferencesKey("developer_mode")
        private val ONBOARDING_SHOWN = booleanPreferencesKey("onboarding_shown")
        private val DEVICE_MULTI_USER = booleanPreferencesKey("device_used_by_multiple_users")
        private val FELTBOKS_AUTO_CONNECT = booleanPreferencesKey("feltboks_auto_connect")
        private val THEME_MODE = stringPreferencesKey("theme_mode")
        private val RUN_AUTO_MACHINE = booleanPreferencesKey("run_auto_machine_settings")
        private val MAP_MULTITOUCH = booleanPreferencesKey("map_multitouch")
        private val MAP_ROTATION_LOCKED = booleanPreferencesKey("map_rotation_locked")
        private val TRACK_SMOOTHING = booleanPreferencesKey("track_smoothing")
        private val TRACK_SMOOTHING_LEVEL = intPreferencesKey("track_smoothing_level")
        private val LOCATION_RATE_LEVEL = intPreferencesKey("location_rate_level")
        private val ALERT_NO_GO_ZONES = booleanPreferencesKey("alert_no_go_zones")
        private val ALERT_NO_GO_ZONES_SNOOZE = longPreferencesKey("alert_no_go_zones_snooze")
        private val MAP_LAYER = booleanPreferencesKey("developer_map_layer")
    }
}

/** The settings read with one DeviceSettings, beyond what it holds itself. */
internal data class SettingsSnapshot(
    val developerMode: Boolean,
    val multitouch: Boolean,
    val rotationLocked: Boolean,
    val graphicsBlending: Boolean,
    val trackSmoothing: Boolean,
    val runAutoMachine: Boolean,
    val autoConnect: Boolean,
    val multiUser: Boolean,
    val mapLayer: Boolean,
    val fullscreen: Boolean,
    val autoSyncMap: Boolean,
    val lastSync: Date?,
    val sharePosition: Boolean,
    val noGoZones: Boolean,
    val noGoZonesLayer: Boolean,
)

private val snapshots: MutableMap<DeviceSettings, SettingsSnapshot> = Collections.synchronizedMap(WeakHashMap())

internal val DeviceSettings.snapshot: SettingsSnapshot?
    get() = snapshots[this]

// The device settings under the names the settings rows read.
val DeviceSettings.isAutoSyncMapEnabled: Boolean get() = snapshot?.autoSyncMap ?: false
val DeviceSettings.lastSyncDate: Date? get() = snapshot?.lastSync
val DeviceSettings.isSharePositionEnabled: Boolean get() = snapshot?.sharePosition ?: false
val DeviceSettings.isNoGoZonesEnabled: Boolean get() = snapshot?.noGoZones ?: true
fun DeviceSettings.noGoZonesLayer(): Boolean = snapshot?.noGoZonesLayer ?: false

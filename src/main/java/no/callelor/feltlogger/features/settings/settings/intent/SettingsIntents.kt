package no.callelor.feltlogger.features.settings.settings.intent

import no.callelor.feltlogger.datasources.settings.ThemeMode
import no.callelor.feltlogger.features.settings.settings.model.ClearClientAction
import no.callelor.feltlogger.features.settings.settings.model.CrashInSecondsAction
import no.callelor.feltlogger.features.settings.settings.model.CrashTestAction
import no.callelor.feltlogger.features.settings.settings.model.DeleteMapCacheAction
import no.callelor.feltlogger.features.settings.settings.model.LocationRateAction
import no.callelor.feltlogger.features.settings.settings.model.MultiUserSync
import no.callelor.feltlogger.features.settings.settings.model.NotifyResetAction
import no.callelor.feltlogger.features.settings.settings.model.PlayAlarmAction
import no.callelor.feltlogger.features.settings.settings.model.UploadDatabasesAction
import no.callelor.feltlogger.features.settings.settings.model.SettingKey
import no.callelor.feltlogger.features.settings.settings.model.SettingsAction
import no.callelor.feltlogger.features.settings.settings.model.SmoothingLevelAction
import no.callelor.feltlogger.features.settings.settings.model.SourceSetting
import no.callelor.feltlogger.features.settings.settings.model.ThemeAction
import no.callelor.feltlogger.features.settings.settings.model.AutoSave
import no.callelor.feltlogger.features.settings.settings.model.AlertNoGoZones
import no.callelor.feltlogger.features.settings.settings.model.ContractorSetting
import no.callelor.feltlogger.features.settings.settings.model.SendMapAction

// The settings page's rows and actions under the names some of its builders give them.

typealias SettingsItem = no.callelor.feltlogger.features.settings.settings.model.SettingsItem
typealias SettingsDraft = no.callelor.feltlogger.features.settings.settings.model.SettingsDraft
typealias SettingsSection = no.callelor.feltlogger.features.settings.settings.model.SettingsSection
typealias SettingsEntry = no.callelor.feltlogger.features.settings.settings.model.SettingsEntry
typealias SettingsGroup = no.callelor.feltlogger.features.settings.settings.model.SettingsGroup
typealias SettingsHeader = no.callelor.feltlogger.features.settings.settings.model.SettingsHeader
typealias SettingsTextRow = no.callelor.feltlogger.features.settings.settings.model.SettingsTextRow
typealias SettingsUiState = no.callelor.feltlogger.features.settings.settings.model.SettingsUiState
typealias SettingsValueBinding = no.callelor.feltlogger.features.settings.settings.model.SettingsValueBinding
typealias MachineFilesSetting = no.callelor.feltlogger.features.settings.settings.model.MachineFilesSetting

/** The rows' switches that the native core and the settings store keep. */
object SettingsSource {
    val AUTO_SYNC_MAP: SettingKey = AutoSave
    val SHARE_POSITION: SettingKey = ContractorSetting("")
    val NO_GO_ZONES: SettingKey = AlertNoGoZones
    val NO_GO_ZONES_SOUND: SettingKey = SourceSetting(NO_GO_ZONES_SOUND_ID)
    val NO_GO_ZONES_SNOOZE: SettingKey = SourceSetting(NO_GO_ZONES_SNOOZE_ID)
}

const val NO_GO_ZONES_SOUND_ID = "no_go_zones_sound"
const val NO_GO_ZONES_SNOOZE_ID = "no_go_zones_snooze"
const val NO_GO_ZONES_LAYER_ID = "no_go_zones_layer"
const val MAP_LAYER_ID = "map_layer"

/** The no-go zone layer on the map. */
val NoGoZonesSource: SettingKey = SourceSetting(NO_GO_ZONES_LAYER_ID)

/** The developer map layer. */
val MapLayerSource: SettingKey = SourceSetting(MAP_LAYER_ID)

/** Whether several users share the device; [param] is the user whose row it is. */
fun UserSource(param: Long): SettingKey = MultiUserSync

// The data rows by their texts: deleting the data on this device (reset at the next start), sharing
// the app's data with support, and removing the map cache.
val DeleteAction: SettingsAction = NotifyResetAction
val ShareAction: SettingsAction = UploadDatabasesAction
val RemoveAction: SettingsAction = DeleteMapCacheAction
// The sync-now row (shown while the map's auto-sync is off) synchronises as the map-data link does.
val SettingsNoAction: SettingsAction = SendMapAction
val TestAlarmSound: SettingsAction = PlayAlarmAction
val CrashKotlin: SettingsAction = CrashTestAction
val CrashGo: SettingsAction = CrashInSecondsAction
val CrashNativeC: SettingsAction = CrashInSecondsAction
val UpdateCredentials: SettingsAction = ClearClientAction

fun ThemeSetting(next: ThemeMode): SettingsAction = ThemeAction(next)

fun SettingsCycleAction(value: Int): SettingsAction = SmoothingLevelAction(value)

fun SettingsTrackingAction(value: Int): SettingsAction = LocationRateAction(value)

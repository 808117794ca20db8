/*
 * Keeps the app's local settings in a Preferences DataStore and passes a few shared settings
 * through to a remote settings source. Most settings come as a key, a default that is used when
 * the key is absent, a flow that maps each DataStore snapshot to the value, and a suspend setter
 * that edits that one key. Settings held by the settings source have no DataStore snapshot to
 * watch. Every call that changes or syncs them therefore bumps a private counter, and the flows
 * built on that counter recompute. Track smoothing, location rate and the no-go alert snooze add
 * resolving, clamping or time conversion on top of the plain read and write.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import no.callelor.common.model.app.AppInfo
import no.callelor.feature.contactsupport.ContactSupportRepository
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource

/**
 * Serves ContactSupportRepository from the same DataStore: the support email and mobile number
 * flows read keys that the setters fill and clearContactSupport removes.
 */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalTime::class)
class SettingsStore(
    private val settingsSource: SyncSettingsDataSource,
    private val dataStore: DataStore<Preferences>,
    internal val appConfig: AppInfo
): ContactSupportRepository {

    /**
     * Defaults like this one are never written to the store. Each read falls back to it only while
     * the key is absent, so changing a default also changes what users see if they never set the
     * value.
     */
    private val routeGoThroughKotlin = booleanPreferencesKey("route_go_through_kotlin_v3")
    private val routeGoThroughKotlinDefault = false

    private val developerMode = booleanPreferencesKey("developer_mode")
    private val developerModeDefault = false

    /**
     * There is no default field here: onboardingShownFlow treats an absent key as false, and
     * setOnboardingShown can only store true.
     */
    private val onboardingShown = booleanPreferencesKey("onboarding_shown")

    private val deviceUsedByMultipleUsers = booleanPreferencesKey("device_used_by_multiple_users")
    private val deviceUsedByMultipleUsersDefault = false

    private val selectedClientOrgNum = stringPreferencesKey("selected_client_org_num")

    private val contactSupportEmail = stringPreferencesKey("contact_support_email")

    private val contactSupportMobileNumber = stringPreferencesKey("contact_support_mobile_number")

    private val feltboksAutoConnect = booleanPreferencesKey("feltboks_auto_connect")
    private val feltboksAutoConnectDefault = true

    private val themeMode = stringPreferencesKey("theme_mode")

    private val runAutoMachineSettings = booleanPreferencesKey("run_auto_machine_settings")

    private val mapsGraphicsBlending = booleanPreferencesKey("maps_graphics_blending")

    private val mapMultitouch = booleanPreferencesKey("map_multitouch")
    private val mapMultitouchDefault = true

    private val mapRotationLocked = booleanPreferencesKey("map_rotation_locked")
    private val mapRotationLockedDefault = true

    private val trackSmoothing = booleanPreferencesKey("track_smoothing")
    private val trackSmoothingDefault = true

    /**
     * Ranges from 0 to 3, and 0 means smoothing is off (isTrackSmoothingEnabled checks for a value
     * above 0). While this key is absent, the boolean trackSmoothing key decides the level.
     */
    private val trackSmoothingLevel = intPreferencesKey("track_smoothing_level")
    private val trackSmoothingLevelDefault = 2

    private val locationRateLevel = intPreferencesKey("location_rate_level")
    private val locationRateLevelDefault = 0

    private val alertNoGoZones = booleanPreferencesKey("alert_no_go_zones")
    private val alertNoGoZonesDefault = true

    /**
     * Holds the snooze end as epoch milliseconds, taken from a local date-time in the device's
     * current time zone.
     */
    private val alertNoGoZonesSnooze = longPreferencesKey("alert_no_go_zones_snooze")
    // Stored when no snooze is active
    private val alertNoGoZonesSnoozeNone = -1L

    private val keyFiguresTotalTooltipShown = booleanPreferencesKey("key_figures_total_tooltip_shown")
    private val keyFiguresTotalTooltipShownDefault = false

    // The language picked for the texts (a language code); none until one is picked.
    private val appLanguage = stringPreferencesKey("app_language")

    /**
     * Emits null until setAppLanguage has stored a code, so collectors must supply their own
     * fallback.
     */
    val appLanguageFlow: Flow<String?> = dataStore.data.map { preferences -> preferences[appLanguage] }

    suspend fun setAppLanguage(code: String) {
        dataStore.edit { it[appLanguage] = code }
    }

    /**
     * The key may be absent, in which case ThemeMode.fromValue receives null.
     */
    val themeModeFlow: Flow<ThemeMode> = dataStore.data.map { preferences ->
        ThemeMode.fromValue(preferences[themeMode])
    }

    val mapsGraphicsBlendingFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[mapsGraphicsBlending] ?: false
    }

    val mapMultitouchFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[mapMultitouch] ?: mapMultitouchDefault
    }

    val mapRotationLockedFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[mapRotationLocked] ?: mapRotationLockedDefault
    }

    // Bumped whenever settings held by the settings source change, so dependent flows re-read them
    private val refreshCount = MutableStateFlow(0)

    val deviceUsedByMultipleUsersFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[deviceUsedByMultipleUsers] ?: deviceUsedByMultipleUsersDefault
    }

    private val routeGoThroughKotlinFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[routeGoThroughKotlin] ?: routeGoThroughKotlinDefault
    }

    val selectedClientOrgNumFlow: Flow<String?> = dataStore.data.map { preferences ->
        preferences[selectedClientOrgNum]
    }

    private val feltboksAutoConnectFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[feltboksAutoConnect] ?: feltboksAutoConnectDefault
    }

    private val developerModeFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[developerMode] ?: developerModeDefault
    }

    /**
     * Any edit to any key yields a new snapshot. distinctUntilChanged stops this flow from
     * re-emitting the same value when only other keys change; the flows without it, such as
     * mapMultitouchFlow, can emit repeats.
     */
    val onboardingShownFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[onboardingShown] ?: false
    }.distinctUntilChanged()

    val runAutoMachineSettingsFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[runAutoMachineSettings] ?: false
    }.distinctUntilChanged()

    /**
     * The stored number passes through LocationRateLevels.normalize on every read, so what this
     * emits can differ from the raw value written by setLocationRateLevel.
     */
    val locationRateLevelFlow: Flow<Int> = dataStore.data.map { preferences ->
        resolveLocationRateLevel(preferences)
    }.distinctUntilChanged()

    /**
     * flatMapLatest restarts the DataStore collection on each refreshCount bump. A fresh
     * DeviceSettings is then built from appConfig and the current preferences after every
     * counter-bumping call, even when no local key changed.
     */
    val deviceSettingsFlow: Flow<DeviceSettings> = refreshCount.flatMapLatest {
        dataStore.data.map { preferences ->
            DeviceSettings(appConfig, preferences)
        }
    }

    suspend fun setMapsGraphicsBlending(value: Boolean) {
        dataStore.edit {
            it[mapsGraphicsBlending] = value
        }
    }

    suspend fun setMapMultitouch(value: Boolean) {
        dataStore.edit { it[mapMultitouch] = value }
    }

    suspend fun setMapRotationLocked(value: Boolean) {
        dataStore.edit { it[mapRotationLocked] = value }
    }

    suspend fun setThemeMode(mode: ThemeMode) {
        dataStore.edit { it[themeMode] = mode.value }
    }

    /**
     * This is a getter, so each access builds a new mapped flow rather than sharing one instance.
     */
    override val contactSupportEmailFlow: Flow<String?>
        get() = dataStore.data.map { preferences ->
            preferences[contactSupportEmail]
        }

    override val contactSupportMobileNumberFlow: Flow<String?>
        get() = dataStore.data.map { preferences ->
            preferences[contactSupportMobileNumber]
        }

    suspend fun isTrackSmoothingEnabled(): Boolean {
        return getTrackSmoothingLevel() > 0
    }

    /**
     * Reads one snapshot and may write to the store. For example, with no stored level and
     * trackSmoothing false, the level resolves to 0 and 0 is stored; a stored 5 resolves to 3 and
     * is rewritten as 3. Once the stored level matches, later calls only read.
     */
    suspend fun getTrackSmoothingLevel(): Int {
        val preferences = dataStore.data.first()
        val level = resolveTrackSmoothingLevel(preferences)
        // Persist the resolved level so that a value derived from the on/off setting is stored
        if (preferences[trackSmoothingLevel] != level) {
            setTrackSmoothingLevel(level)
        }
        return level
    }

    suspend fun setTrackSmoothingLevel(level: Int) {
        // Clamps before writing, so out-of-range input is stored at the nearest bound; for
        // example, -1 becomes 0 and 7 becomes 3.
        dataStore.edit { it[trackSmoothingLevel] = clampTrackSmoothingLevel(level) }
    }

    // Without a stored level, the on/off track smoothing setting decides between the default level and 0
    private fun resolveTrackSmoothingLevel(preferences: Preferences): Int {
        // For example, with nothing stored, trackSmoothingDefault (true) gives level 2, while a
        // stored trackSmoothing false gives 0. coerceIn also bounds a stored level that lies
        // outside 0 to 3.
        val level = preferences[trackSmoothingLevel]
            ?: if (preferences[trackSmoothing] ?: trackSmoothingDefault) trackSmoothingLevelDefault else 0
        return level.coerceIn(0, 3)
    }

    private fun clampTrackSmoothingLevel(level: Int): Int {
        return level.coerceIn(0, 3)
    }

    private fun resolveLocationRateLevel(preferences: Preferences): Int {
        return LocationRateLevels.normalize(preferences[locationRateLevel] ?: locationRateLevelDefault)
    }

    /**
     * Writes the value exactly as given; only the read side normalizes it.
     */
    suspend fun setLocationRateLevel(value: Int) {
        dataStore.edit { it[locationRateLevel] = value }
    }

    /**
     * Writes the remote setting first, then the local copy, then bumps the counter. If
     * setMultiUser throws, the local key and the refresh are both skipped.
     */
    suspend fun setDeviceUsedByMultipleUsers(value: Boolean) {
        settingsSource.setMultiUser(value)
        dataStore.edit { it[deviceUsedByMultipleUsers] = value }
        emitRefreshCount()
    }

    /**
     * This key only matters while no level is stored. Once getTrackSmoothingLevel or
     * setTrackSmoothingLevel has written a level, changing it no longer affects the resolved
     * result.
     */
    suspend fun setTrackSmoothing(value: Boolean) {
        dataStore.edit { it[trackSmoothing] = value }
    }

    /**
     * Makes the same remote call as setMultiUserDevice and setMultiUserMode. Unlike
     * setDeviceUsedByMultipleUsers, it leaves the local deviceUsedByMultipleUsers key untouched,
     * so deviceUsedByMultipleUsersFlow does not follow it.
     */
    suspend fun setSharedDevice(value: Boolean) {
        settingsSource.setMultiUser(value)
        emitRefreshCount()
    }

    /**
     * Each counter value, including the current one delivered when collection starts, re-reads
     * every key from settingsSource. An empty list yields an empty map.
     */
    fun getSelectedOrgNumFlows(orgNumKeys: List<String>): Flow<Map<String, Boolean>> =
        refreshCount.map {
            orgNumKeys.associateWith { key -> settingsSource.getSetting(key) }
        }

    suspend fun setOrgNumSelected(orgNum: String, selected: Boolean) {
        settingsSource.setSetting(orgNum, selected)
        emitRefreshCount()
    }

    suspend fun setMultiUserDevice(value: Boolean) {
        settingsSource.setMultiUser(value)
        emitRefreshCount()
    }

    suspend fun setMultiUserMode(value: Boolean) {
        settingsSource.setMultiUser(value)
        emitRefreshCount()
    }

    suspend fun setDeveloperMode(value: Boolean) {
        dataStore.edit {
            it[developerMode] = value
        }
    }

    /**
     * StateFlow drops a value equal to its current one, so the counter must change to wake
     * collectors; incrementing gives a new value on each call.
     */
    private suspend fun emitRefreshCount() {
        refreshCount.emit(refreshCount.value + 1)
    }

    suspend fun clearContactSupport() {
        dataStore.edit {
            it.remove(contactSupportEmail)
            it.remove(contactSupportMobileNumber)
        }
    }

    /**
     * Bumps the counter whether sync reports success or failure, so counter-based flows re-read in
     * both cases. An exception from sync skips the bump.
     */
    suspend fun syncSettings(): Boolean {
        val result = settingsSource.sync()
        emitRefreshCount()
        return result
    }

    suspend fun setFeltboksAutoConnect(value: Boolean) {
        dataStore.edit { it[feltboksAutoConnect] = value }
    }

    suspend fun setSelectedOrgNum(orgNum: String) {
        dataStore.edit {
            it[selectedClientOrgNum] = orgNum
        }
    }

    /** The machine team and team member (profile) chosen for [orgNum]'s contractor; null while none is. */
    fun contractorChoiceFlow(orgNum: String): Flow<Pair<Long?, Long?>> = dataStore.data.map { preferences ->
        preferences[longPreferencesKey("contractor_team.$orgNum")] to preferences[longPreferencesKey("contractor_profile.$orgNum")]
    }.distinctUntilChanged()

    /** Keeps [teamId] and [profileId] as [orgNum]'s choice; a null one is forgotten. */
    suspend fun setContractorChoice(orgNum: String, teamId: Long?, profileId: Long?) {
        // Builds two long keys per organisation; for example, orgNum 123 gives contractor_team.123
        // and contractor_profile.123. Both are set or removed inside one edit transaction.
        dataStore.edit { preferences ->
            mapOf("contractor_team.$orgNum" to teamId, "contractor_profile.$orgNum" to profileId).forEach { (name, id) ->
                if (id == null) preferences.remove(longPreferencesKey(name)) else preferences[longPreferencesKey(name)] = id
            }
        }
    }

    /** Forgets the machine team and profile chosen for every organisation. */
    suspend fun clearContractorChoices() {
        // Matches on the name prefix, so every key starting with contractor_ is removed, for all
        // organisations. filter copies the matching keys into a new list first, so the removals do
        // not run while iterating the map being read.
        dataStore.edit { preferences -> preferences.asMap().keys.filter { it.name.startsWith("contractor_") }.forEach { preferences.remove(it) } }
    }

    suspend fun setContactSupportEmail(email: String) {
        dataStore.edit {
            it[contactSupportEmail] = email
        }
    }

    suspend fun setContactSupportMobileNumber(number: String) {
        dataStore.edit {
            it[contactSupportMobileNumber] = number
        }
    }

    suspend fun setRouteGoThroughKotlin(value: Boolean) {
        dataStore.edit { it[routeGoThroughKotlin] = value }
    }

    suspend fun setOnboardingShown() {
        dataStore.edit {
            it[onboardingShown] = true
        }
    }

    suspend fun setRunAutoMachineSettings(value: Boolean) {
        dataStore.edit {
            it[runAutoMachineSettings] = value
        }
    }

    suspend fun snoozeAlertNoGoZones(until: LocalDateTime) {
        dataStore.edit {
            // The conversion uses the time zone in effect at the moment of the call.
            it[alertNoGoZonesSnooze] = until.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
        }
    }

    suspend fun clearAlertNoGoZonesSnooze() {
        // Writes the -1 marker rather than removing the key; isAlertNoGoZonesSnoozed treats an
        // absent key and -1 the same way.
        dataStore.edit { it[alertNoGoZonesSnooze] = alertNoGoZonesSnoozeNone }
    }

    // The alert is snoozed while the stored snooze time lies in the future
    suspend fun isAlertNoGoZonesSnoozed(): Boolean {
        val snoozedUntil = dataStore.data.first()[alertNoGoZonesSnooze] ?: alertNoGoZonesSnoozeNone
        if (snoozedUntil == alertNoGoZonesSnoozeNone) {
            return false
        }
        // Converts both sides to local date-times in the same current zone. For example, a stored
        // end one hour after now returns true, and an end that has already passed returns false.
        return Instant.fromEpochMilliseconds(snoozedUntil).toLocalDateTime(TimeZone.currentSystemDefault()) >
            Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    }

    suspend fun setAlertNoGoZones(value: Boolean) {
        dataStore.edit { it[alertNoGoZones] = value }
    }

    suspend fun isAlertNoGoZonesEnabled(): Boolean {
        // Reads a single snapshot, so an absent key gives true (the default).
        return dataStore.data.first()[alertNoGoZones] ?: alertNoGoZonesDefault
    }

    suspend fun setKeyFiguresTotalTooltipShown() {
        dataStore.edit { it[keyFiguresTotalTooltipShown] = true }
    }

    /**
     * Resolves the level the same way getTrackSmoothingLevel does, but never writes it back to the
     * store.
     */
    val trackSmoothingLevelFlow: Flow<Int>
        get() = dataStore.data.map { preferences ->
            resolveTrackSmoothingLevel(preferences)
        }

    /** True while the onboarding has not been shown yet; the navigation then opens it. */
    fun getTrackSmoothingFlow(): Flow<Boolean> = onboardingShownFlow.map { !it }

    // The keys the edit steps beside this class write.
    internal val themeModeKey get() = themeMode
    internal fun feltboksAutoConnectKey() = feltboksAutoConnect

    companion object
}

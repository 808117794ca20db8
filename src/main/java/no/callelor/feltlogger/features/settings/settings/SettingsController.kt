/*
 * Turns settings-screen actions into calls on the settings, contractor, agreement, sync, map-cache
 * and session sources, and exposes the flows that the screen's state is built from. On the input
 * path, handleIntent dispatches each SettingsAction to one repository call or to a private helper,
 * and most helpers report success or failure through the messenger. On the output path,
 * observeState rebuilds the screen state for each language value, while the combined flows held in
 * state and toggleFlow, and the builders observeLocationRates and observeClientConfigs, are read
 * through the getters at the end of the class. The state and toggleFlow flows are built once per
 * controller and are cold, so each collector subscribes to their sources again.
 */
package no.callelor.feltlogger.features.settings.settings

import app.resources.Res
import app.resources.enable_sync_now_failed
import app.resources.enable_sync_now_success
import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.openDirectoryPicker
import io.github.vinceglb.filekit.path
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import no.callelor.common.Logger
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Resource
import no.callelor.common.model.event.EventChannel
import no.callelor.common.model.message.MapLayerRepository
import no.callelor.common.model.resource.ResourceProvider
import no.callelor.feltlogger.app.data.prefs.PrefKeys
import no.callelor.feltlogger.datasources.agreements.DataProcessorAgreementDataSource
import no.callelor.feltlogger.features.settings.settings.OrgConfigSource as CacheSource
import no.callelor.feltlogger.datasources.clients.ClientRepository
import no.callelor.feltlogger.datasources.contractor.ContractorSource
import no.callelor.feltlogger.datasources.contractor.FeltBoksLoginResult
import no.callelor.feltlogger.datasources.remote.GoDataSource
import no.callelor.feltlogger.datasources.map.MapLocationSmoothFilterDataSource
import no.callelor.feltlogger.datasources.map.tiles.MapDisplay
import no.callelor.feltlogger.features.settings.settings.AppRestarter as ResetAction
import no.callelor.feltlogger.features.settings.settings.SettingsRepository as SettingsStore
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.features.settings.settings.model.AgreementSetting
import no.callelor.feltlogger.features.settings.settings.model.AlertNoGoZones
import no.callelor.feltlogger.features.settings.settings.model.AppRestartAction
import no.callelor.feltlogger.features.settings.settings.model.AutoConnect
import no.callelor.feltlogger.features.settings.settings.model.AutoSave
import no.callelor.feltlogger.features.settings.settings.model.CancelAction
import no.callelor.feltlogger.features.settings.settings.model.ClearClientAction
import no.callelor.feltlogger.features.settings.settings.model.ClientAgreementSetting
import no.callelor.feltlogger.features.settings.settings.model.ContractorSetting
import no.callelor.feltlogger.features.settings.settings.model.CrashInSecondsAction
import no.callelor.feltlogger.features.settings.settings.model.CrashTestAction
import no.callelor.feltlogger.features.settings.settings.model.DeleteMapCacheAction
import no.callelor.feltlogger.features.settings.settings.model.DeveloperMode
import no.callelor.feltlogger.features.settings.settings.model.DirectoryPurpose
import no.callelor.feltlogger.features.settings.settings.model.DirectorySetting
import no.callelor.feltlogger.features.settings.settings.model.ExportAction
import no.callelor.feltlogger.features.settings.settings.model.ImportAction
import no.callelor.feltlogger.features.settings.settings.model.LocationRateAction
import no.callelor.feltlogger.features.settings.settings.model.MachineFilesSetting
import no.callelor.feltlogger.features.settings.settings.model.MapRotationLock
import no.callelor.feltlogger.features.settings.settings.model.MapsGraphicsBlending
import no.callelor.feltlogger.features.settings.settings.model.ModeSetting
import no.callelor.feltlogger.features.settings.settings.model.MultiFileDownload
import no.callelor.feltlogger.features.settings.settings.model.MultiUserSync
import no.callelor.feltlogger.features.settings.settings.model.NotifyResetAction
import no.callelor.feltlogger.features.settings.settings.model.OnboardingReset
import no.callelor.feltlogger.features.settings.settings.model.PinchZoom
import no.callelor.feltlogger.features.settings.settings.model.PlayAlarmAction
import no.callelor.feltlogger.features.settings.settings.model.RawLocations
import no.callelor.feltlogger.features.settings.settings.model.RefreshSyncAction
import no.callelor.feltlogger.features.settings.settings.model.ResetRouteAction
import no.callelor.feltlogger.features.settings.settings.model.RunAutoMachine
import no.callelor.feltlogger.features.settings.settings.model.SendMapAction
import no.callelor.feltlogger.features.settings.settings.model.SettingsAction
import no.callelor.feltlogger.features.settings.settings.model.SettingsUiState
import no.callelor.feltlogger.features.settings.settings.model.SettingsValueBinding
import no.callelor.feltlogger.features.settings.settings.model.SmoothingLevelAction
import no.callelor.feltlogger.features.settings.settings.model.SourceSetting
import no.callelor.feltlogger.features.settings.settings.model.ThemeAction
import no.callelor.feltlogger.features.settings.settings.model.TrackSmoothing
import no.callelor.feltlogger.features.settings.settings.model.UploadDatabasesAction
import no.callelor.library.feature.common.data.AlarmPlayer
import no.callelor.library.feature.common.repository.CommonFeatureRepository
import no.callelor.library.items.LibraryItemStore

/**
 * The last two constructor parameters are not kept as fields; they are read only once, to build
 * state.
 */
class SettingsController(
    private val stringProvider: AppearanceSettingsBuilder,
    private val eventSender: EventChannel,
    private val settingsRepository: SettingsStore,
    private val preferencesStore: ContractorSource,
    private val messenger: MapLayerRepository,
    private val mapDataSource: DataProcessorAgreementDataSource,
    private val layerSource: CacheSource,
    private val mapCache: MapDisplay,
    private val forestDataSource: UserRepository,
    private val locationSource: ResourceProvider,
    private val dataRepository: ClientRepository,
    private val syncController: SettingsInteractor,
    private val appLifecycle: GoDataSource,
    internal val navigator: PrefKeys,
    private val smoothingController: MapLocationSmoothFilterDataSource,
    private val appRestarter: ResetAction,
    private val alarmPlayer: AlarmPlayer,
    private val locationRateProvider: VsysIdSessionDataSource,
    private val terrainSource: SkogDataSessionService,
    libraryItemStore: LibraryItemStore,
    commonFeatureRepository: CommonFeatureRepository
) {
    /**
     * Every log line from this controller uses this tag, including the error and debug lines in
     * the helpers below.
     */
    private val logTag = "SettingsRepository"

    /**
     * combine waits until the location rate level, the library items and the permissions have each
     * emitted once, then emits a new SettingsAndPermission whenever any of the three changes.
     */
    private val state = combine(
        settingsRepository.getLocationRateLevelFlow(),
        libraryItemStore.observeItems(),
        commonFeatureRepository.observePermissions(),
        ::SettingsAndPermission
    )

    /**
     * Pairs the latest login result with the latest connection flag; every connection value is
     * logged at debug level before it is paired.
     */
    private val toggleFlow: Flow<Pair<FeltBoksLoginResult, Boolean>> = combine(
        preferencesStore.observeLoginResult(),
        preferencesStore.observeConnected().onEach { Logger.debug(logTag, "Connected: $it") },
    ) { loginResult, isConnected ->
        loginResult to isConnected
    }

    /**
     * Each new value from locationSource (the language) builds the page's sections again through
     * flatMapLatest. Any upstream error becomes a single Resource.Error, and the flow then ends.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeState(arguments: SettingsArguments): Flow<Resource<SettingsUiState>> =
        locationSource.observe()
            .flatMapLatest { language -> flow { collectSettingsState(this@SettingsController, arguments, language) } }
            .catch { emit(Resource.Error(it)) }
            .flowOn(kotlinx.coroutines.Dispatchers.Default)

    /**
     * Some branches catch their own errors in a helper, but others (ResetRouteAction, ThemeAction,
     * ClearClientAction, ModeSetting, the picker import) let exceptions reach the caller.
     * CrashTestAction throws on purpose.
     */
    suspend fun handleIntent(action: SettingsAction) {
        Logger.debug(logTag, "Intent: $action")
        when (action) {
            is SettingsValueBinding -> {
                // The binding carries the switch's current value; toggleSetting writes its
                // inverse.
                toggleSetting(action)
            }
            is SendMapAction -> sendMapData()
            is ResetRouteAction -> settingsRepository.resetRoute()
            is MachineFilesSetting -> eventSender.send(action.message)
            is DeleteMapCacheAction -> deleteMapCache()
            is CrashTestAction -> throw RuntimeException("Test crash for testing Crashlytics")
            is CrashInSecondsAction -> {
                // The message is shown right after testCrash returns; this method does not wait
                // for the crash itself.
                appLifecycle.testCrash()
                messenger.showMessage("Crashing in 3 seconds...")
            }
            is ClearClientAction -> appLifecycle.clearClient()
            is PlayAlarmAction -> playAlarmSound()
            is UploadDatabasesAction -> uploadSyncDatabases()
            is NotifyResetAction -> notifyAndReset()
            is SmoothingLevelAction -> setSmoothingLevel(action.level)
            is LocationRateAction -> setLocationRateLevel(action.level)
            is ThemeAction -> settingsRepository.setTheme(action.theme)
            is DirectorySetting -> FileKit.openDirectoryPicker(directory = action.initialDirectory?.let(::PlatformFile))?.path?.let { path ->
                when (action.purpose) {
                    // Reached only when the picker returns a directory with a path; if the user
                    // cancels, the chain stops at the null and nothing is imported. A non-null
                    // initialDirectory is wrapped in a PlatformFile so that the picker starts
                    // there.
                    DirectoryPurpose.Import -> syncController.importFrom(path)
                }
            }
            is ModeSetting -> syncController.setMode(action.mode)
            is ExportAction -> throw NullPointerException()
            is ImportAction -> throw NullPointerException()
            // Refresh failures are logged and shown as a fixed "Update failed" error and are not
            // rethrown to the caller.
            RefreshSyncAction -> {
                try {
                    syncController.refresh()
                } catch (e: Exception) {
                    Logger.error(logTag, "Failed to update", e)
                    messenger.showError("Update failed")
                }
            }
            // Cancelling needs no work here.
            CancelAction -> {}
            AppRestartAction -> appRestarter.restart()

        }
    }

    /**
     * The reset flag is written only after the message has been shown, so if showMessage throws,
     * no reset is requested.
     */
    private suspend fun notifyAndReset() {
        messenger.showMessage(stringProvider.loadActions())
        preferencesStore.setResetRequested(true)
    }

    /**
     * The loading label is reused as the prefix of the error text, so a failure reads as
     * "<subtitle>: <exception message>".
     */
    private suspend fun deleteMapCache() {
        try {
            messenger.showLoading(stringProvider.getSectionSubtitle())
            mapCache.clearCache()
            
            messenger.showMessage(stringProvider.getSectionTitle())
        } catch (e: Exception) {
            Logger.warn(logTag, "Failed to delete map cache", e)
            messenger.showError("${stringProvider.getSectionSubtitle()}: ${e.message}")
        }
    }

    /**
     * The loading indicator is shown outside the try, so a failure in showLoading reaches the
     * caller instead of the error message.
     */
    private suspend fun uploadSyncDatabases() {
        messenger.showLoading(stringProvider.progressLabel())
        try {
            val result = appLifecycle.uploadSyncDatabases()
            // The upload result is turned into user text by the string provider rather than shown
            // directly.
            messenger.showMessage(stringProvider.formatMessage(result))
        } catch (e: Exception) {
            Logger.error(logTag, "Failed to upload sync databases", e)
            messenger.showError("${stringProvider.loadActions()}: ${e.message}")
        }
    }

    /**
     * The finally block stops the alarm even when the coroutine is cancelled during the delay,
     * because delay throws CancellationException and the stop still runs.
     */
    private suspend fun playAlarmSound() {
        try {
            messenger.showMessage("Playing alarm sound...")
            alarmPlayer.play("alarm", false)
            // The alarm plays for three seconds before the stop in the finally block.
            delay(3000L)
        } finally {
            alarmPlayer.stop()
        }
    }

    private suspend fun sendMapData() {
        try {
            // The loading call sits inside the try, so if it throws, the user also sees the failed
            // message.
            messenger.showLoading(stringProvider.mapDataProgressLabel())
            // A false result and a thrown exception both end with the failed message.
            // Exceptions are logged only at debug level.
            if (settingsRepository.sendMapData()) {
                messenger.showMessage(locationSource.resolve(Res.string.enable_sync_now_success))
            } else {
                messenger.showMessage(locationSource.resolve(Res.string.enable_sync_now_failed))
            }
        } catch (e: Exception) {
            Logger.debug(logTag, "Failed to send map data", e)
            messenger.showMessage(locationSource.resolve(Res.string.enable_sync_now_failed))
        }
    }

    /**
     * Out-of-range levels are clamped before anything is stored: 5 becomes 3 and -1 becomes 0, and
     * the same clamped value goes to both the store and the live filter.
     */
    private suspend fun setSmoothingLevel(level: Int) {
        val coercedLevel = level.coerceIn(0, 3)
        // previousLevel stays null if reading the stored level throws, and then no rollback is
        // tried.
        var previousLevel: Int? = null
        try {
            previousLevel = settingsRepository.getSmoothingLevel()
            settingsRepository.setSmoothingLevel(coercedLevel)
            smoothingController.setSmoothingLevel(coercedLevel)
        } catch (e: Exception) {
            Logger.error(logTag, "Failed to set smoothing level: $level", e)
            // Restore the stored level so it matches the filter that is still active
            if (previousLevel != null && previousLevel != coercedLevel) {
                try {
                    settingsRepository.setSmoothingLevel(previousLevel)
                } catch (rollbackError: Exception) {
                    Logger.error(logTag, "Failed to rollback smoothing level after error", rollbackError)
                }
            }
            // The error is shown whether or not the rollback succeeded.
            messenger.showError(stringProvider.loadActions())
        }
    }

    /**
     * Unlike the smoothing level, this value is passed to the store without clamping.
     */
    private suspend fun setLocationRateLevel(level: Int) {
        try {
            settingsRepository.setLocationRateLevel(level)
        } catch (e: Exception) {
            Logger.error(logTag, "Failed to set location rate level: $level", e)
            messenger.showError(stringProvider.loadActions())
        }
    }

    private suspend fun toggleSetting(binding: SettingsValueBinding) {
        try {
            // A switch that is checked writes false, and an unchecked one writes true.
            val enabled = !binding.checked
            when (val key = binding.key) {
                TrackSmoothing -> settingsRepository.setTrackSmoothing(enabled)
                is AgreementSetting -> mapDataSource.setAgreementAccepted(key.id, enabled)
                is ContractorSetting -> {
                    // The contractor flag is written to two stores in turn; if the second write
                    // throws, the first one is not undone.
                    settingsRepository.setContractorEnabled(enabled)
                    preferencesStore.setContractorEnabled(key.id, enabled)
                }
                AutoSave -> settingsRepository.setAutoSave(enabled)
                AlertNoGoZones -> settingsRepository.setAlertNoGoZones(enabled)
                MultiFileDownload -> settingsRepository.setMultiFileDownload(enabled)
                is SourceSetting -> settingsRepository.setSourceEnabled(key.id, enabled)
                RawLocations -> settingsRepository.setRawLocationsEnabled(enabled)
                DeveloperMode -> {
                    // The restart notice is shown before the mode is stored, so it appears even if
                    // the write then fails.
                    messenger.showNotice("Restart app")
                    settingsRepository.setDeveloperMode(enabled)
                }
                PinchZoom -> settingsRepository.setAllowPinchZoom(enabled)
                MapRotationLock -> settingsRepository.setMapRotationLocked(enabled)
                RunAutoMachine -> settingsRepository.setRunAutoMachine(enabled)
                is ClientAgreementSetting -> mapDataSource.setClientAgreementAccepted(key.organizationId, key.clientId, enabled)
                MultiUserSync -> syncController.setMultiUserSync(enabled)
                AutoConnect -> settingsRepository.setAutoConnect(enabled)
                // The onboarding reset ignores the computed enabled value.
                OnboardingReset -> settingsRepository.resetOnboarding()
                MapsGraphicsBlending -> settingsRepository.setMapsGraphicsBlending(enabled)
            }
        } catch (e: Exception) {
            // Every failure in any branch ends here with the same generic error text; only the log
            // line names the binding.
            Logger.error(logTag, "Failed to toggle setting: $binding", e)
            messenger.showError(stringProvider.loadActions())
        }
    }

    private fun observeDataFlow(): Flow<Boolean> = dataRepository.observeClients()
        .map { clients -> clients.orEmpty() }
        .map { clients -> clients.isNotEmpty() }
        .onStart { emit(false) }

    /**
     * The logged-in users and the VSYS-ID session's organisations; each change restarts the
     * organisations' data through flatMapLatest, which cancels the previous one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    internal fun observeLocationRates(): Flow<SkogDataData> = combine(
        forestDataSource.observeUser(),
        locationRateProvider.observeVsysId(),
        locationRateProvider.observeOrganizationIds(),
        locationRateProvider.observeSelectedIds(),
    ) { users, vsysId, organizationIds, selectedIds ->
        SettingsCombineLambda()(users, organizationIds, selectedIds, vsysId)
    }.flatMapLatest { settings ->
        flow { SettingsFlowCollector(this, settings) }
    }

    /**
     * Joins the configs of the given organisations, their selected org numbers and the VSYS email
     * lookup into one combined value that is re-emitted whenever any of the three changes.
     */
    private fun observeClientConfigs(organizationIds: List<String>, selectedIds: Set<String>) =
        combine(
            if (organizationIds.isEmpty()) {
                // combine over an empty list of flows emits nothing, which would stall the outer
                // combine, so an empty organisation list gives a single empty map instead.
                flowOf(emptyMap())
            } else {
                // Each org number is paired with its latest config, and the pairs form a map; for
                // ["A", "B"] the result is {A=configA, B=configB}. A repeated org number keeps
                // only the last pair.
                combine(organizationIds.map { orgNum ->
                    layerSource.observeConfig(orgNum).map { config ->
                        orgNum to config
                    }
                }) { pairs ->
                    pairs.toMap()
                }
            },
            settingsRepository.getSelectedOrgNumFlows(organizationIds),
            FetchVsysEmailsLambda(this, selectedIds),
        ) { orgConfigs, selectedOrgNums, selection ->
            ClientConfigurationCombiner(orgConfigs, selectedOrgNums, selection)
        }

    // The parts the settings flows beside this class read.
    val sectionFactory: AppearanceSettingsBuilder get() = stringProvider
    fun getPreferencesStore(): ContractorSource = preferencesStore
    fun getTerrainSource(): SkogDataSessionService = terrainSource
    fun getLogTag(): String = logTag
    /**
     * The same cold flow is returned each time, so each collector starts its own subscription to
     * the three sources.
     */
    fun getState() = state
    fun getToggleFlow() = toggleFlow
    fun getSyncController(): SettingsInteractor = syncController
    fun getLocationRateProvider(): VsysIdSessionDataSource = locationRateProvider
    /**
     * Loading states are filtered out, so ListFlow sees only the other client updates. The getter
     * builds a new wrapper on each access.
     */
    internal val clientsFlow get() = ListFlow(dataRepository.clientUpdates.filter { it !is LoadingState })
    internal val settingsMapDataSource: DataProcessorAgreementDataSource get() = mapDataSource
    /**
     * Makes the private client-config builder available to the settings code outside this class
     * without changing its arguments.
     */
    internal fun clientConfigurationFlow(orgNums: List<String>, vsysIDOrgNums: Set<String>) = observeClientConfigs(orgNums, vsysIDOrgNums)
}

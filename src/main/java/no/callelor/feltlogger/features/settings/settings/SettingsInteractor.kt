/*
 * Sits between the settings screen and its stores. observeState merges the machine selections,
 * developer mode, two repository flags packed into MapGestures, the conveyor update state and the
 * launcher install states into one PlatformSettingsDto stream, building each section through
 * SettingsBuilder. Write methods forward to the machine settings store, the settings repository,
 * the job source or the update source, and several later members only rename earlier ones.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import no.callelor.feltlogger.datasources.ConveyorUpdateDataSource
import no.callelor.feltlogger.datasources.LegacyLauncherUpdateDataSource
import no.callelor.feltlogger.features.settings.settings.SettingsRepository as SettingsStore
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.library.machine.MachineType
import no.callelor.library.flow.MachineSettingsRepository as AppSettingsStore

class SettingsInteractor(
    private val settingsSource: SettingsBuilder,
    private val selectionStore: AppSettingsStore,
    private val jobRunner: SkogJobSource,
    private val dataStore: SettingsStore,
    private val fileRepository: ConveyorUpdateDataSource,
    private val featureFlags: LegacyLauncherUpdateDataSource,
) {

    fun observeMode(): Flow<MachineType> = selectionStore.observeMode()

    /**
     * combine emits nothing until all five sources have emitted once, with the two paired flag
     * flows counting as one source. After that it rebuilds the whole DTO on any change. Each call
     * returns a new cold flow, so every collector subscribes to all sources.
     */
    fun observeState(): Flow<PlatformSettingsDto> {
        return combine(
            selectionStore.observeSelections(),
            dataStore.developerModeFlow,
            dataStore.deviceMultiUserFlow.combine(dataStore.alertNoGoZonesFlow) { multitouch, rotationLocked ->
                MapGestures(
                    multitouch,
                    rotationLocked
                )
            },
            fileRepository.observeUpdateState(),
            featureFlags.observeInstallStates()
        ) { selections, isDevMode, mapGestures, updateState, installState ->
            val generalSettings = settingsSource.loadDeviceSettings(selections, isDevMode, updateState)
            val displaySettings = settingsSource.buildDisplaySettings(selections)
            val transferSettings = settingsSource.buildTransferSettings(mapGestures)
            // Only Forwarder yields true; Harvester and NotSet both give false.
            val isForwarder = selections.mode == MachineType.Forwarder

            val alertSettings = settingsSource.createProductionWarning(installState)
            PlatformSettingsDto(
                generalSettings,
                displaySettings,
                transferSettings,
                isForwarder,
                alertSettings
            )
        }
    }

    /**
     * A null stored name arrives as SettingValue.Empty, and any other name as SettingWithValue.
     */
    fun observeSelections(): Flow<SettingValue> = MappingFlow(selectionStore.observeName())

    suspend fun saveName(deviceName: String) {
        selectionStore.saveName(deviceName)
    }

    /**
     * The mode is stored before its job runs; NotSet stores the mode and starts no job.
     */
    suspend fun applyMode(mode: MachineType) {
        selectionStore.setMode(mode)
        when (mode) {
            MachineType.Harvester -> jobRunner.runHarvester()
            MachineType.Forwarder -> jobRunner.runForwarder()
            MachineType.NotSet -> Unit
        }
    }

    suspend fun setAutoSave(enabled: Boolean) {
        selectionStore.setAutoSave(enabled)
    }

    suspend fun updateFilter() {
        fileRepository.updateFilter()
    }

    // What the settings controller asks of the machine and device settings.
    /** The folder the machine writes its production files to, which the app imports from; the job files are kept there too. */
    suspend fun importFrom(path: String) {
        // Both directories get the same path, with the machine directory set first.
        selectionStore.setMachineDirectory(path)
        selectionStore.setJobFilesDirectory(path)
    }

    suspend fun setMode(mode: MachineType) = applyMode(mode)

    /** Checks for an app update again. */
    suspend fun refresh() = updateFilter()

    suspend fun setMultiUserSync(enabled: Boolean) = dataStore.setDeviceUsedByMultipleUsers(enabled)

    /**
     * Same stream as observeState, built afresh on each call.
     */
    fun syncStateFlow(): Flow<PlatformSettingsDto> = observeState()
}

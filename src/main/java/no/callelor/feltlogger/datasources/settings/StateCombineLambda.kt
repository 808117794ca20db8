/*
 * Builds a stream of DeviceSettings snapshots for a collector. When invoked, it combines the
 * preferences flow with the route-state flow and forwards every result through emitAll, so the
 * call suspends while those flows run. Each snapshot mixes current preference values with values
 * read from syncSettings at that moment.
 */
package no.callelor.feltlogger.datasources.settings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class StateCombineLambda(private val settingsStore: SettingsStore) :
    suspend (FlowCollector<DeviceSettings>, Int) -> Unit {
    // The incoming value itself is not used.
    override suspend fun invoke(flowCollector: FlowCollector<DeviceSettings>, value: Int) {
        // combine emits only after both flows have produced a value, then again whenever either
        // changes, using the latest of each.
        flowCollector.emitAll(
            combine(settingsStore.dataStore.data, settingsStore.getRouteState()) { preferences, routeState ->
                val refreshCount = settingsStore.readRefreshCount(preferences);
                val mapAutoSync = settingsStore.syncSettings.getMapAutoSync();
                val lastMapSyncTime = settingsStore.syncSettings.getLastMapSyncTime();
                val shareContractorPositionEnabled = settingsStore.syncSettings.isShareContractorPositionEnabled();
                // True when the count is at least one; a zero or negative count gives false.
                val refreshedAt = refreshCount > 0;
                val smoothingLevel = settingsStore.readTrackSmoothingLevel(preferences);
                // Missing preference entries fall back to the store's default value.
                val trackSmoothing =
                    preferences[settingsStore.trackSmoothing()]
                        ?: settingsStore.trackSmoothingDefault()
                val multiTouch =
                    preferences[settingsStore.mapMultitouchKey()]
                        ?: settingsStore.mapMultitouchDefault()
                val runAutoMachine =
                    preferences[settingsStore.runAutoMachineSettingsKey()]
                        ?: settingsStore.runAutoMachineSettingsDefault()
                val shownKey =
                    preferences[settingsStore.onboardingShownKey()]
                        ?: settingsStore.onboardingShownDefault()
                // Read afresh at each combined emission; these are not themselves inputs to
                // combine.
                val noGoZonesDisabled = settingsStore.syncSettings.isNoGoZonesDisabled();
                val showNoGoZoneMapLayer = settingsStore.syncSettings.isShowNoGoZoneMapLayer();
                val alertNoGoZones =
                    preferences[settingsStore.alertNoGoZonesKey()]
                        ?: settingsStore.alertNoGoZonesDefault()
                // Arguments are positional, so their order must match the DeviceSettings
                // constructor; the support number has no fallback and stays null when unset.
                DeviceSettings(
                    mapAutoSync,
                    shareContractorPositionEnabled,
                    refreshedAt,
                    refreshCount,
                    smoothingLevel,
                    noGoZonesDisabled,
                    showNoGoZoneMapLayer,
                    alertNoGoZones,
                    settingsStore.getDeviceMultiUserFlag(),
                    lastMapSyncTime,
                    trackSmoothing,
                    multiTouch,
                    runAutoMachine,
                    shownKey,
                    routeState,
                    preferences[settingsStore.contactSupportMobileNumberKey()],
                )
            }
        )
    }
}

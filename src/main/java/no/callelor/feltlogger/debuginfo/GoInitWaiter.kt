/*
 * Waits for Go to finish initializing, then follows the machine's serial GNSS settings and, for
 * each settings value, (re)starts the receiver and streams its locations into the manager. Each
 * settings value gets a fresh coroutine scope stored on the manager, so the watchdog and throttled
 * flow of the previous value are cancelled when a new one arrives. Every location result is pushed
 * to the data source, and failures are mapped to a label shown on the map and published as the
 * status.
 */
package no.callelor.feltlogger.debuginfo

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import no.callelor.common.Logger
import no.callelor.common.model.location.LocationFailure
import no.callelor.common.model.location.LocationStatus
import no.callelor.library.machine2.SerialConfigs as GnssSettingType
import no.callelor.library.machine2.SettingsSet as SerialGnssSetting

internal class GoInitWaiter(private val manager: GnssReceiverManager) {
    suspend fun run() {
        Logger.info(this.manager.logTag, "Waiting for Go init before starting GNSS receiver...")
        // The init flow, a 60000 ms span and logGoInitSlow are handed over together, so the
        // slow-init warning can fire while setup is still held back.
        awaitOrInvoke(
            this.manager.goInitializer.initializedFlow,
            60000L,
            { this.logGoInitSlow(this.manager) }
        )
        Logger.info(this.manager.logTag, "Go initialized, proceeding with GNSS receiver setup")
        // transformLatest cancels the block for the previous settings value as soon as a new one
        // arrives, so only the newest port and baud drive the receiver.
        this.manager.machineSettings.machineSerialGnssFlow.transformLatest { machineSerialGNSSSettingDto ->
            manager.scope?.cancel()
            val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
            manager.scope = scope
            when (machineSerialGNSSSettingDto) {
                // Equality against the SerialConfigs object means no usable serial settings, so
                // the receiver is reset and one MissingSettings failure is emitted instead of a
                // stream.
                GnssSettingType -> {
                    manager.receiverController.reset()
                    emitAll(flowOf(LocationFailure(LocationStatus.MissingSettings)))
                }

                is SerialGnssSetting -> {
                    manager.receiverController.start(machineSerialGNSSSettingDto.portName, machineSerialGNSSSettingDto.baud)
                    // Shared with ThrottledLocationFlow and read by the watchdog below.
                    val lastEventAtMs = AtomicLong(System.currentTimeMillis())
                    // Watchdog: restarts the receiver when no GNSS event has arrived for a while
                    scope.launch {
                        while (isActive) {
                            delay(5000L)
                            val now = System.currentTimeMillis()
                            val sinceEvent = now - lastEventAtMs.get()
                            val sinceRestart = now - this@GoInitWaiter.manager.lastRestartAtMs.get()
                            // Both limits must be exceeded, for example 16000 ms without events
                            // and 40000 ms since the last restart restarts, while 20000 ms since a
                            // restart skips this tick.
                            if (sinceEvent > 15000L && sinceRestart > 30000L) {
                                Logger.warn(
                                    this@GoInitWaiter.manager.logTag,
                                    "No machine GNSS event in ${sinceEvent}ms — restarting receiver on ${machineSerialGNSSSettingDto.port}@${machineSerialGNSSSettingDto.baudRate}"
                                )
                                this@GoInitWaiter.manager.lastRestartAtMs.set(now)
                                // Resetting the event time gives the restarted receiver another 15
                                // s before it can be restarted again.
                                lastEventAtMs.set(now)
                                this@GoInitWaiter.manager.receiverController.restart(machineSerialGNSSSettingDto.portName, machineSerialGNSSSettingDto.baud)
                            }
                        }
                    }
                    emitAll(
                        ThrottledLocationFlow(
                            manager.locationHolder.locations,
                            lastEventAtMs,
                            scope,
                            manager,
                            machineSerialGNSSSettingDto
                        )
                    )
                }
            }
        }.collectLatest { locationResult ->
            this.manager.locationServiceDataSource.update(locationResult)
            // Any non-failure result clears the published status and shows nothing on the map.
            if (locationResult !is LocationFailure) {
                this.manager.publishStatus(null)
                return@collectLatest
            }
            // Statuses outside these four, MissingSettings included, map to null.
            val status = when (locationResult.status) {
                LocationStatus.ConnectionError -> this.manager.labelProvider.getTitle()
                LocationStatus.NoFix -> this.manager.labelProvider.getFooter()
                LocationStatus.ReadError -> this.manager.labelProvider.getSubtitle()
                LocationStatus.UnknownError -> this.manager.labelProvider.getLabel()
                else -> null
            }
            // A repeated status is only republished, so the map message is not shown again for the
            // same failure.
            if (status == null || status == this.manager.lastStatus) {
                this.manager.publishStatus(status)
                return@collectLatest
            }
            // A missing fix is shown as info rather than as an error.
            if (locationResult.status == LocationStatus.NoFix) {
                this.manager.mapLayerRepository.showInfo(status)
                this.manager.publishStatus(status)
                return@collectLatest
            }
            val label = this.manager.labelProvider.formatLabels(status)
            this.manager.mapLayerRepository.showError(label)
            this.manager.publishStatus(status)
        }
    }

    private fun logGoInitSlow(manager: GnssReceiverManager) {
        Logger.warn(
            manager.logTag,
            "Go initialization slower than 60 seconds. GNSS receiver start keeps waiting for it."
        )
    }
}

package no.callelor.feltlogger.debuginfo

import androidx.compose.runtime.mutableStateOf
import java.lang.management.ManagementFactory
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import no.callelor.common.LocationData
import no.callelor.common.Logger
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.location.Accuracy
import no.callelor.common.model.location.GeoPoint
import no.callelor.common.model.location.LocationFailure
import no.callelor.common.model.location.LocationResult
import no.callelor.common.model.location.LocationResult2
import no.callelor.common.model.location.LocationStatus
import no.callelor.common.model.location.PositionMode
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.location.data.LocationServiceDataSource
import no.callelor.feltlogger.UpdateCheckAction
import no.callelor.feltlogger.datasources.ConveyorUpdateDataSource
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.go.init.GnssStartLambda
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.remote.AppConfig
import no.callelor.feltlogger.datasources.remote.AppConfigLoader
import no.callelor.feltlogger.datasources.remote.dataSource
import no.callelor.library.flow.MachineSettingsRepository
import no.callelor.library.machine2.SettingsBase
import no.callelor.library.machine2.SettingsSet

/** The startup steps beside this file reach the manager under this name. */
typealias ForwardedLoadAssortment = GnssReceiverManager

/**
 * Starts the native core (and ArcGIS with it) once, then the machine's GNSS receiver from the
 * machine's serial settings, restarting it when it goes quiet; sets the device model and install
 * type, keeps the core's language in step, logs performance every five minutes and answers the
 * update check. The work starts when the manager is made.
 */
class GnssReceiverManager(
    internal val labelProvider: LabelProvider,
    private val coroutineRunner: CoroutineRunner,
    private val eventChannel: EventChannel,
    internal val goInitializer: GoInitializer,
    internal val locationServiceDataSource: LocationServiceDataSource,
    internal val machineSettings: MachineSettingsRepository,
    internal val mapLayerRepository: MapLayerRepository,
    private val resourceProvider: ResourceProvider,
    private val appConfig: AppConfig,
    private val appConfigLoader: AppConfigLoader,
    private val conveyorUpdateDataSource: ConveyorUpdateDataSource,
    internal val receiverController: GoNativeBridge,
    internal val locationHolder: GoLocationHolder,
) {
    internal val logTag = "GnssReceiverManager"

    /** The scope of the current receiver setting's watchdog; replaced when the setting changes. */
    internal var scope: CoroutineScope? = null

    internal val lastRestartAtMs = AtomicLong(0L)

    /** The GNSS failure text last published for the map. */
    internal var lastStatus: String? = null

    internal val goBackend: GoInitializer get() = goInitializer

    init {
        coroutineRunner.launch { start() }
    }

    private suspend fun start() = coroutineScope {
        launch { GoInitWaiter(this@GnssReceiverManager).run() }
        val failure = goInitializer.describeInitFailure()
        if (failure != null) {
            Logger.error(logTag, "Native core did not start: $failure")
            mapLayerRepository.showError(failure)
            return@coroutineScope
        }
        launch { PerformanceLogger(this@GnssReceiverManager).logPerformance() }
        launch { LanguageChangeCollector(this@GnssReceiverManager).observe() }
        DeviceModelSetter(this@GnssReceiverManager).setDeviceModel()
        InstallTypeInitializer(this@GnssReceiverManager)()
    }

    /** The update state from the app config's thresholds, again every three hours. */
    fun updateState(): Flow<UpdateState> = flow { with(UpdateStatusFlow(this@GnssReceiverManager)) { collectStatus() } }

    /**
     * Shows the update warning when the version is below the warning threshold, and returns true
     * once it is below the kill threshold.
     */
    suspend fun isUpdateNeeded(toastService: MapLayerRepository, res: ResourceProvider): Boolean = coroutineScope {
        val forceUpdate = mutableStateOf(false)
        val check = launch { UpdateCheckAction(this@GnssReceiverManager, toastService, res, forceUpdate) }
        while (!forceUpdate.value) delay(UPDATE_POLL_MILLIS)
        check.cancel()
        true
    }

    /** The user accepted the forced update: Conveyor's update check, or the downloads page. */
    fun confirmUpdate() {
        coroutineRunner.launch { ServiceCheckAction(this@GnssReceiverManager)() }
    }

    internal fun publishStatus(status: String?) {
        lastStatus = status
    }

    internal suspend fun restartGnssProvider(provider: SettingsBase) = StreamRestarter(this, provider).run()

    internal fun toLocationResult(location: LocationData?): LocationResult =
        if (location == null) {
            LocationFailure(LocationStatus.MissingLocationData)
        } else {
            LocationResult2(
                GeoPoint(
                    location.lat, location.lng, Accuracy(location.horizontalAccuracy), location.speed, location.direction,
                    location.altitude, location.verticalAccuracy, (location.epochSeconds * 1000).toLong(),
                ),
                PositionMode.Current,
            )
        }

    /** The JVM process's CPU load, e.g. "12.50%". */
    internal fun kotlinCpuUsage(): String =
        (ManagementFactory.getOperatingSystemMXBean() as? com.sun.management.OperatingSystemMXBean)
            ?.processCpuLoad?.takeIf { it >= 0 }?.let { "%.2f%%".format(it * 100) } ?: "N/A"

    /** The heap in use, e.g. "50.00 MB". */
    internal fun kotlinMemoryUsage(): String =
        "%.2f MB".format(ManagementFactory.getMemoryMXBean().heapMemoryUsage.used / (1024 * 1024.0))

    internal fun logTag(): String = logTag
    internal fun appConfig(): AppConfig = appConfig
    internal fun stateSource(): ResourceProvider = resourceProvider
    internal fun apiProvider() = goInitializer.dataSource
    internal fun configLoader(): AppConfigLoader = appConfigLoader
    internal fun updateDataSource(): ConveyorUpdateDataSource = conveyorUpdateDataSource
    internal fun navigator(): EventChannel = eventChannel

    private companion object {
        const val UPDATE_POLL_MILLIS = 1000L
    }
}

/** Stops the serial GNSS receiver the native core runs. */
internal fun GoNativeBridge.reset() = stopReceiver()

/** Starts the native core's serial GNSS receiver on [portName] at [baud]. */
internal suspend fun GoNativeBridge.start(portName: String, baud: Int) = coroutineScope { GnssStartLambda(this@start, portName, baud)(this) }

internal suspend fun GoNativeBridge.restart(portName: String, baud: Int) {
    reset()
    start(portName, baud)
}

internal val SettingsSet.port: String get() = portName
internal val SettingsSet.baudRate: Int get() = baud

internal suspend fun GoInitializer.getFeltlibBuild(): Long = fetchFeltlibBuild()

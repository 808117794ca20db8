package no.callelor.feltlogger.features.settings.machine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.feature.location.data.LocationServiceDataSource
import no.callelor.feltlogger.datasources.go.init.GnssStartLambda
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.features.settings.machine.loader.StatusLoader
import no.callelor.feltlogger.features.settings.machine.model.CredentialCompanion
import no.callelor.library.flow.MachineSettingsRepository as AppSettingsStore
import no.callelor.library.machine2.SettingsSet
import app.resources.PageStrings
import no.callelor.common.model.resources.ResourceProvider

/** The port ([username]) and baud ([password]) the user typed on the serial GNSS page. */
data class MachineInput(val username: String?, val password: String?)

/** Why a typed port and baud cannot be saved. */
enum class SerialSettingError { PortMissing, BaudInvalid }

/** A port must be named, and the baud must be a whole number above zero. */
fun validateSerialSetting(port: String, baud: String): SerialSettingError? = when {
    port.isBlank() -> SerialSettingError.PortMissing
    (baud.trim().toIntOrNull() ?: 0) <= 0 -> SerialSettingError.BaudInvalid
    else -> null
}

/**
 * The serial GNSS receiver page: the saved port and baud, what the user types, and the receiver's
 * state. Saving stores the port and baud and starts the receiver on them; resetting forgets them
 * and stops the receiver.
 */
class MachineSettingsFeature(
    private val machineSettingsModel: StatusLoader,
    private val settings: AppSettingsStore,
    private val eventChannel: EventChannel,
    private val mapLayerRepository: MapLayerRepository,
    private val gnssBridge: GoNativeBridge,
    private val locationServiceDataSource: LocationServiceDataSource,
) {
    private val input = MutableStateFlow<MachineInput?>(null)

    fun observeState(): Flow<CredentialCompanion> = combine(
        locationServiceDataSource.locationUpdates(),
        settings.machineSerialGnssFlow,
        input,
    ) { location, config, typed -> machineSettingsModel.loadStatus(location, config, typed) }

    fun setInput(port: String, baud: String) {
        input.value = MachineInput(port, baud)
    }

    /** Saves what was typed, or what is saved already when nothing was typed. */
    suspend fun save(scope: CoroutineScope): SerialSettingError? {
        val saved = settings.machineSerialGnssFlow.first() as? SettingsSet
        val port = (input.value?.username ?: saved?.portName ?: "").trim()
        val baud = input.value?.password ?: saved?.baud?.toString() ?: ""
        validateSerialSetting(port, baud)?.let { error ->
            mapLayerRepository.showError(ResourceProvider().getString(if (error == SerialSettingError.PortMissing) PageStrings.choosePort else PageStrings.baudAboveZero))
            return error
        }
        settings.setGnssComPortAndBaud(port, baud.trim().toInt())
        gnssBridge.stopReceiver()
        GnssStartLambda(gnssBridge, port, baud.trim().toInt())(scope)
        mapLayerRepository.showMessage(machineSettingsModel.formatLabel())
        input.value = null
        return null
    }

    suspend fun reset() {
        settings.resetGnssSettings()
        gnssBridge.stopReceiver()
        input.value = null
    }

    fun close() = eventChannel.navigateBack()

    /** The serial devices of this machine; Windows names its COM ports outside the file system, so there the user types it. */
    fun searchPorts(): List<String> =
        java.io.File("/dev").listFiles().orEmpty()
            .map { it.name }
            .filter { it.startsWith("ttyUSB") || it.startsWith("ttyACM") || it.startsWith("ttyS") || it.startsWith("cu.") }
            .sorted()
            .map { "/dev/$it" }
}

/** The serial GNSS page's source, under the name the view model takes it by. */
typealias MachineSettingsSource = MachineSettingsFeature

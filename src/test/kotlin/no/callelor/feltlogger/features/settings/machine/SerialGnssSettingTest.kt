/*
 * Checks how the machine settings feature validates, saves and clears the serial GNSS receiver's
 * port and baud, and what it shows about the receiver. Each test instance builds a real repository
 * over a fresh temporary folder and initialises the core in its constructor. The tests then drive
 * the feature through setInput, save, reset and observeState. They read the result back from the
 * repository's serial GNSS flow and the feature's alert. JUnit 4 creates a new instance for every
 * test method, so no saved setting carries from one test to the next.
 */
package no.callelor.feltlogger.features.settings.machine

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.navigation.AppMessage
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.model.store.MachineSettingsStore
import no.callelor.feature.location.data.LocationServiceDataSource
import no.callelor.feltlogger.datasources.go.init.GoCallbackHandler
import no.callelor.feltlogger.datasources.go.init.GoInitData
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.features.job.report.JobStatusReporter
import no.callelor.feltlogger.features.settings.machine.loader.StatusLoader
import no.callelor.feltlogger.features.settings.machine.model.MachineSettingsModel
import no.callelor.library.flow.MachineSettingsRepository
import no.callelor.library.machine2.SerialConfigs
import no.callelor.library.machine2.SettingsSet
import org.junit.Test
import app.resources.AppStrings
import app.resources.ResourceEnvironment
import no.callelor.common.model.location.LocationFailure
import no.callelor.common.model.location.LocationStatus

/** The serial GNSS receiver's port and baud: what is accepted, what is saved, and when saving is offered. */
class SerialGnssSettingTest {
    /**
     * Both the preferences file and the MachineSettingsStore live here, so every test starts with
     * nothing saved.
     */
    private val folder: File = Files.createTempDirectory("gnss").toFile()
    /**
     * The DataStore does its work in this scope; SupervisorJob keeps one failing child from
     * cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The serial GNSS setting is read back from here by the tests, so it is the same repository
     * instance the feature writes to.
     */
    private val settings = MachineSettingsRepository(PreferenceDataStoreFactory.create(scope = scope) { File(folder, "machine.preferences_pb") }, MachineSettingsStore(folder))
    /**
     * The same bridge is handed to the feature and to the initializer in the constructor, so both
     * act on one initialised core.
     */
    private val bridge = GoNativeBridge(GoCallbackHandler(EventFlow(), JobStatusReporter(), no.callelor.common.model.map.MapLayerRepository(), ResourceProvider()), GoLocationHolder())
    private val messages = MapLayerRepository()
    /**
     * The state test pushes LocationFailure statuses into this source and reads how the feature
     * words them.
     */
    private val locations = LocationServiceDataSource()
    private val feature = MachineSettingsFeature(
        StatusLoader(ResourceProvider(), MachineSettingsModel(ResourceProvider())),
        settings,
        object : EventChannel {
            // Navigation is not checked here: this flow never emits and every navigation call does
            // nothing.
            override val navigationFlow: SharedFlow<AppMessage> = MutableSharedFlow()
            override fun navigate(navigation: AppMessage) = Unit
            override fun clearEvents() = Unit
            override fun navigateHome() = Unit
            override fun navigateBack() = Unit
        },
        messages,
        bridge,
        locations,
    )

    init {
        // Runs once per test instance, before any test method touches the feature, over the same
        // temporary folder as the repository.
        GoInitializer(GoInitData(folder.path, "test", "test", "DEBUG", "test"), bridge, ResourceProvider(), BackendClient(bridge)).initialize()
    }

    @Test
    fun aPortMustBeNamedAndTheBaudAWholeNumberAboveZero() {
        // Null means no error: any named port with a plain positive number passes.
        assertNull(validateSerialSetting("/dev/ttyUSB0", "115200"))
        // Spaces around the baud are tolerated, so " 9600 " validates like "9600".
        assertNull(validateSerialSetting("COM3", " 9600 "))
        // A port of only spaces counts as missing even though the baud is fine.
        assertEquals(SerialSettingError.PortMissing, validateSerialSetting("  ", "9600"))
        // Text, zero and a negative number are all reported as BaudInvalid rather than as a
        // missing value.
        assertEquals(SerialSettingError.BaudInvalid, validateSerialSetting("COM3", "fast"))
        assertEquals(SerialSettingError.BaudInvalid, validateSerialSetting("COM3", "0"))
        assertEquals(SerialSettingError.BaudInvalid, validateSerialSetting("COM3", "-4800"))
    }

    @Test
    fun onlyAValidPortAndBaudAreSavedAndTheResetForgetsThem() = runBlocking {
        feature.setInput("COM3", "fast")
        // The rejected save returns its error and writes nothing, so the flow still equals
        // SerialConfigs, the value it holds with nothing saved.
        assertEquals(SerialSettingError.BaudInvalid, feature.save(this))
        assertEquals(SerialConfigs, settings.machineSerialGnssFlow.first())

        // An empty file in the temporary folder gives the port a path that names something that
        // exists.
        val port = File(folder, "receiver").apply { writeText("") }.path
        feature.setInput(port, "4800")
        assertNull(feature.save(this))
        // The cast fails the test unless a SettingsSet was stored. The pair compares port and baud
        // in one assertion, for example (path, 4800).
        val saved = settings.machineSerialGnssFlow.first() as SettingsSet
        assertEquals(port to 4800, saved.portName to saved.baud)

        // Reset drops the saved port and baud, and the flow goes back to SerialConfigs.
        feature.reset()
        assertEquals(SerialConfigs, settings.machineSerialGnssFlow.first())
    }

    @Test
    fun theReceiversStateIsShownInWords() = runBlocking {
        // Port and baud are saved first, so the words below are those the feature shows once
        // settings exist.
        feature.setInput(File(folder, "receiver").apply { writeText("") }.path, "4800")
        assertNull(feature.save(this))
        // The lambda is not suspend, so it blocks to push a LocationFailure with the given status
        // and then read the first state's alert message. It yields null when there is no alert.
        val words = { status: LocationStatus -> runBlocking { locations.update(LocationFailure(status)); feature.observeState().first().alert?.message } }
        // Saved, but the receiver has not answered on the port yet: the state is still the one it had without settings.
        assertEquals(ResourceProvider().resolve(AppStrings.getMachineGnssPositionWaiting(ResourceEnvironment)), words(LocationStatus.MissingSettings))
        // NoFix maps to its own no-fix text, unlike the waiting text used for MissingSettings.
        assertEquals(ResourceProvider().resolve(AppStrings.getMachineGnssPositionNoFix(ResourceEnvironment)), words(LocationStatus.NoFix))
        feature.reset()
    }

    @Test
    fun saveIsOfferedOnceBothPortAndBaudAreTyped() = runBlocking {
        // With nothing typed, saving is not offered.
        assertFalse(feature.observeState().first().statusEndpoint.enabled)
        feature.setInput("COM3", "")
        // A port without a baud is still not enough.
        assertFalse(feature.observeState().first().statusEndpoint.enabled)
        feature.setInput("COM3", "9600")
        // Once both fields hold text, the save endpoint is enabled.
        assertTrue(feature.observeState().first().statusEndpoint.enabled)
    }
}

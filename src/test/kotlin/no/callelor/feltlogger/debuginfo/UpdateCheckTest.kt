/*
 * Feeds the app config's kill and warn thresholds through FeltloggStandIn's store and the running
 * version through the app.version system property. It then builds a GnssReceiverManager and reads
 * the first UpdateState it reports. stateFor does the setup for one case, and restore() clears
 * both inputs after each test, so no threshold or version carries into the next test. The bridge,
 * initializer and machine settings are made once in start(), and every manager is built over them.
 */
package no.callelor.feltlogger.debuginfo

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.map.MapLayerRepository
import no.callelor.common.model.navigation.AppMessage
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.model.store.MachineSettingsStore
import no.callelor.feature.location.data.LocationServiceDataSource
import no.callelor.feltlogger.datasources.ConveyorUpdateDataSource
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.go.init.GoCallbackHandler
import no.callelor.feltlogger.datasources.go.init.GoInitData
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.remote.AppConfig
import no.callelor.feltlogger.datasources.remote.AppConfigLoader
import no.callelor.feltlogger.datasources.remote.ServiceHolder
import no.callelor.feltlogger.features.job.report.JobStatusReporter
import no.callelor.library.flow.MachineSettingsRepository
import no.callelor.standin.feltlogg.FeltloggStandIn
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test

/** The update check: the running version against the app config's kill and warn thresholds. */
class UpdateCheckTest {
    /** The state the manager reports for [appVersion] under the given thresholds (null: no app.version). */
    private fun stateFor(appVersion: String?, killBelow: String, warnBelow: String): UpdateState = runBlocking {
        // The config JSON holds only the two desktop thresholds, and each case writes its own
        // values.
        FeltloggStandIn.current!!.store.edit {
            settings["appConfigJson"] = """{"desktopKillBelow":"$killBelow","desktopWarnBelow":"$warnBelow"}"""
        }
        // Null clears the property, which is the case of a running build that reports no version.
        if (appVersion == null) System.clearProperty("app.version") else System.setProperty("app.version", appVersion)
        // A new manager per case, built only after the config and the property are set.
        val manager = GnssReceiverManager(
            LabelProvider(ResourceProvider()), CoroutineRunner(), navigation, initializer, LocationServiceDataSource(),
            machineSettings, MapLayerRepository(), ResourceProvider(), AppConfig(initializer),
            AppConfigLoader(initializer, ServiceHolder()), ConveyorUpdateDataSource(), bridge, locations,
        )
        // Only the first emitted state is taken, so the call returns without waiting for later
        // changes.
        manager.updateState().first()
    }

    @After
    fun restore() {
        System.clearProperty("app.version")
        FeltloggStandIn.current!!.store.edit { settings.remove("appConfigJson") }
    }

    @Test
    fun aVersionAtOrBelowKillBelowMustUpdate() {
        assertEquals(UpdateState.ForceUpdate, stateFor("2.0.9", killBelow = "2.1.0", warnBelow = "2.4.0"))
        // At the threshold counts as below it, and kill wins over warn.
        assertEquals(UpdateState.ForceUpdate, stateFor("2.1.0", killBelow = "2.1.0", warnBelow = "2.4.0"))
    }

    @Test
    fun aVersionAtOrBelowWarnBelowIsWarned() {
        // 2.1.1 is above the kill threshold of 2.1.0 but not above the warn threshold of 2.4.0, so
        // only the warning applies.
        assertEquals(UpdateState.UpdateWarning, stateFor("2.1.1", killBelow = "2.1.0", warnBelow = "2.4.0"))
        // At the warn threshold counts as below it, the same as with kill.
        assertEquals(UpdateState.UpdateWarning, stateFor("2.4.0", killBelow = "2.1.0", warnBelow = "2.4.0"))
        // Parts compare as numbers: 2.10 is newer than 2.4.
        assertEquals(UpdateState.NoUpdate, stateFor("2.10.0", killBelow = "2.1.0", warnBelow = "2.4.0"))
    }

    @Test
    fun noThresholdsOrNoVersionMeanNoUpdate() {
        // With both thresholds at 0.0.0, version 1.0.0 is above both, so no update is reported.
        assertEquals(UpdateState.NoUpdate, stateFor("1.0.0", killBelow = "0.0.0", warnBelow = "0.0.0"))
        // Without app.version the state is NoUpdate, even though both thresholds are above any
        // version checked here.
        assertEquals(UpdateState.NoUpdate, stateFor(null, killBelow = "9.0.0", warnBelow = "9.0.0"))
    }

    companion object {
        private lateinit var bridge: GoNativeBridge
        private lateinit var initializer: GoInitializer
        private lateinit var machineSettings: MachineSettingsRepository
        private val locations = GoLocationHolder()
        /**
         * Navigation calls are dropped. The manager needs an EventChannel only to be built.
         */
        private val navigation = object : EventChannel {
            override val navigationFlow = MutableSharedFlow<AppMessage>()
            override fun navigate(navigation: AppMessage) = Unit
            override fun clearEvents() = Unit
            override fun navigateHome() = Unit
            override fun navigateBack() = Unit
        }

        @BeforeClass
        @JvmStatic
        fun start() {
            val folder = Files.createTempDirectory("feltlogg").toFile()
            bridge = GoNativeBridge(GoCallbackHandler(EventFlow(), JobStatusReporter(), MapLayerRepository(), ResourceProvider()), locations)
            initializer = GoInitializer(GoInitData(folder.path, "test", "test", "DEBUG", "test"), bridge, ResourceProvider(), BackendClient(bridge))
            // Runs once, before any manager is built over this initializer.
            initializer.initialize()
            val dataStore = PreferenceDataStoreFactory.create { File(folder, "machine.preferences_pb") }
            // Machine settings get their own preferences file in the same temp folder, made once
            // and shared by all cases.
            machineSettings = MachineSettingsRepository(dataStore, MachineSettingsStore(folder))
        }
    }
}

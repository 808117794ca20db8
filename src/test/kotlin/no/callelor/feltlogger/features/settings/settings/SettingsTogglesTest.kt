/*
 * Checks that each switch on the settings page reaches its native call or stored setting, and that
 * the page then reads back the new value. The companion's @BeforeClass builds one core, logged in
 * for ORG, and one SettingsController over a shared temporary folder. Every test uses that same
 * controller and data. flip reads a switch, sends SettingsValueBinding with the value as the page
 * shows it, and reads it again. The native switches are flipped twice, so they end where they
 * started. The app, organisation and fullscreen switches stay flipped for the rest of the class
 * run. The DataStore scope is cancelled once, after all tests.
 */
package no.callelor.feltlogger.features.settings.settings

import no.callelor.feltlogger.config.inMemoryUsers
import no.callelor.feltlogger.datasources.remote.GoAdminSettingImpl
import no.callelor.feltlogger.datasources.remote.VsysIdAuthRepository
import no.callelor.feltlogger.datasources.vsysid.VsysIDHandleHolder
import no.callelor.feltlogger.datasources.vsysid.VsysIdDesktopBrowserLogin
import no.callelor.library.feature.common.datasource.CommonDataSourceImpl
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.navigation.AppMessage
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.model.store.MachineSettingsStore
import no.callelor.feature.formengine.data.PortalResolver
import no.callelor.feltlogger.datasources.ConveyorUpdateDataSource
import no.callelor.feltlogger.datasources.LegacyLauncherUpdateDataSource
import no.callelor.feltlogger.datasources.agreements.DataProcessorAgreementDataSource
import no.callelor.feltlogger.datasources.clients.ClientRepositoryImpl
import no.callelor.feltlogger.datasources.contractor.ContractorSource
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.go.init.GoCallbackHandler
import no.callelor.feltlogger.datasources.go.init.GoInitData
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.map.MapLocationSmoothFilterDataSource
import no.callelor.feltlogger.datasources.map.tiles.MapDisplay
import no.callelor.feltlogger.datasources.remote.GoDataSource
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.datasources.remote.OrgConfigDataSource
import no.callelor.feltlogger.datasources.remote.OrganizationClientsService
import no.callelor.feltlogger.datasources.remote.NotesStore
import no.callelor.feltlogger.datasources.remote.ServiceHolder
import no.callelor.feltlogger.datasources.remote.MapBridge
import no.callelor.feltlogger.datasources.skogdata.job.JobStore
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import no.callelor.feltlogger.datasources.remote.SettingsService
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.vsysid.PlaintextSessionCipher
import no.callelor.feltlogger.datasources.vsysid.VsysIDClient
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionFileStore
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.features.job.report.JobStatusReporter
import no.callelor.feltlogger.features.settings.settings.intent.NoGoZonesSource
import no.callelor.feltlogger.features.settings.settings.intent.SettingsSource
import no.callelor.feltlogger.features.settings.settings.model.AgreementSetting
import no.callelor.feltlogger.features.settings.settings.model.DeveloperMode
import no.callelor.feltlogger.features.settings.settings.model.FullscreenSource
import no.callelor.feltlogger.features.settings.settings.model.MapRotationLock
import no.callelor.feltlogger.features.settings.settings.model.MapsGraphicsBlending
import no.callelor.feltlogger.features.settings.settings.model.PinchZoom
import no.callelor.feltlogger.features.settings.settings.model.SettingKey
import no.callelor.feltlogger.features.settings.settings.model.SettingsValueBinding
import no.callelor.feltlogger.features.settings.settings.model.SourceSetting
import no.callelor.library.config.LibraryConfig
import no.callelor.library.feature.common.data.AlarmPlayer
import no.callelor.library.feature.common.format.DateFormatter
import no.callelor.library.feature.common.repository.CommonFeatureRepository
import no.callelor.library.flow.MachineSettingsRepository
import no.callelor.library.items.LibraryItemStore
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test

/**
 * Each switch of the settings page, sent to the settings controller as the page sends it (the
 * state shown before the tap), reaches its native call or setting, and the value the page reads
 * next is the new one.
 */
class SettingsTogglesTest {
    /** Flips [key] from what the page shows and returns what the page shows after. */
    private fun flip(key: SettingKey, read: suspend () -> Boolean): Pair<Boolean, Boolean> = runBlocking {
        // The binding carries the value shown before the tap, not the value wanted; the controller
        // has to turn it into the opposite.
        val before = read()
        controller.handleIntent(SettingsValueBinding(key, before))
        // Gives (before, after). For a switch that was off, a working controller gives (false,
        // true).
        before to read()
    }

    /**
     * Each read lambda below picks one field from the first value of this flow, so every read sees
     * the state as it is at that moment.
     */
    private suspend fun device() = repository.getLocationRateLevelFlow().first()

    @Test
    fun nativeSwitchesReachTheCoreAndReadBack() {
        // The core keeps these; the page reads them from the core each time it builds.
        for ((key, read) in listOf<Pair<SettingKey, suspend () -> Boolean>>(
            SettingsSource.AUTO_SYNC_MAP to { device().isAutoSyncMapEnabled },
            SettingsSource.SHARE_POSITION to { device().isSharePositionEnabled },
            SettingsSource.NO_GO_ZONES to { device().isNoGoZonesEnabled },
            NoGoZonesSource to { device().noGoZonesLayer() },
        )) {
            // Each native switch is flipped once and checked, then flipped again below.
            val (before, after) = flip(key, read)
            // The key in the message names the switch that failed.
            assertEquals(!before, after, "$key")
            // The second flip must restore the starting value, which also leaves these switches as
            // the next tests found them.
            assertEquals(before, flip(key, read).second, "$key back")
        }
    }

    @Test
    fun organisationSwitchesReachTheCoreAndReadBack() {
        // The planner sees this device's position, per organisation.
        val (plannerBefore, plannerAfter) = flip(SourceSetting(ORG)) { repository.getSelectedOrgNumFlows(listOf(ORG)).first().getValue(ORG) }
        // The planner position is read per organisation, from the repository's map keyed by
        // organisation number.
        assertEquals(!plannerBefore, plannerAfter)
        // The sync data source, asked directly, must agree with what the repository showed.
        assertEquals(plannerAfter, runBlocking { sync.isSharePlannerPositionEnabledForOrg(ORG) })
        // The organisation's data processor agreement.
        val (agreedBefore, agreedAfter) = flip(AgreementSetting(ORG)) { agreements.observeAgreements().first().first { it.orgNum == ORG }.accepted }
        // first throws if ORG has no agreement entry, which fails the test. This switch is not
        // flipped back.
        assertEquals(!agreedBefore, agreedAfter)
    }

    @Test
    fun appSwitchesAreStoredAndReadBack() {
        // These switches are flipped only once, and the !! on snapshot fails the test if the flow
        // has no snapshot yet.
        for ((key, read) in listOf<Pair<SettingKey, suspend () -> Boolean>>(
            PinchZoom to { device().snapshot!!.multitouch },
            MapRotationLock to { device().snapshot!!.rotationLocked },
            MapsGraphicsBlending to { device().snapshot!!.graphicsBlending },
            DeveloperMode to { device().snapshot!!.developerMode },
            SettingsSource.NO_GO_ZONES_SOUND to { device().isNoGoZonesSoundEnabled },
        )) {
            // Only the inversion is checked; the order in which tests run does not matter because
            // each compares against its own before.
            val (before, after) = flip(key, read)
            assertEquals(!before, after, "$key")
        }
        // Fullscreen at start is the marker file the window reads.
        val (before, after) = flip(FullscreenSource) { device().snapshot!!.fullscreen }
        // Fullscreen goes through the same flip as the others.
        assertEquals(!before, after)
        // The marker file in the shared folder must exist exactly when fullscreen is now on.
        assertEquals(after, File(folder, "startFullscreenOn.setting").exists())
    }

    @Test
    fun thePageShowsTheSwitchedValue() = runBlocking {
        // Waits for the first state whose data is loaded and reads auto-sync from the settings DTO
        // the page is built from. The !! fails the test if the loaded data has no settings.
        val shown = { runBlocking { (controller.observeState(SettingsArguments(HighlightNone)).first { it.data != null }.data!!.settings!!.settingsDto).isAutoSyncMapEnabled } }
        val before = shown()
        // Sent exactly as the page would send it, with the value it shows; the next built page
        // must show the opposite.
        controller.handleIntent(SettingsValueBinding(SettingsSource.AUTO_SYNC_MAP, before))
        assertEquals(!before, shown())
    }

    /**
     * Records every navigate call in messages and ignores the other navigation calls; its flow
     * never emits.
     */
    private object Channel : EventChannel {
        val messages = mutableListOf<AppMessage>()
        override val navigationFlow: SharedFlow<AppMessage> = MutableSharedFlow()
        override fun navigate(navigation: AppMessage) {
            messages += navigation
        }
        override fun clearEvents() = Unit
        override fun navigateHome() = Unit
        override fun navigateBack() = Unit
    }

    /** No VSYS-ID session in these tests. */
    private object NoVsysId : VsysIDClient {
        /**
         * Calls that would need a VSYS-ID session throw IllegalStateException through error().
         */
        override suspend fun requestAuthorization(clientId: String, redirectUrl: String, scope: List<String>) = error("no VSYS-ID")
        override suspend fun loginClient(clientId: String, tokenSet: no.callelor.feltlogger.datasources.vsysid.VsysIDTokenSet) = error("no VSYS-ID")
        override suspend fun refreshTokens(accessToken: String) = error("no VSYS-ID")
        override suspend fun submitRequest() = error("no VSYS-ID")
        /**
         * The list lookups return empty results instead of failing, so code that only lists access
         * entries or contractor claims finds nothing.
         */
        override suspend fun loadAccessList() = emptyList<no.callelor.feltlogger.datasources.vsysid.VsysIDLegacyLogin>()
        override suspend fun loadContractorClaims() = emptySet<String>()
        override suspend fun readAccessSnapshot() = error("no VSYS-ID")
        override suspend fun lookupOrgNum(token: String) = error("no VSYS-ID")
        /**
         * Verifying a login succeeds without doing anything.
         */
        override suspend fun verifyLogin(clientId: String, refreshToken: String) = Unit
    }

    companion object {
        /**
         * The organisation the core logs into in start and the key for the per-organisation reads.
         */
        private const val ORG = "910000001"
        /**
         * One folder for the whole class, holding the core's data, both preference files and the
         * fullscreen marker file.
         */
        private val folder: File = Files.createTempDirectory("settings").toFile()
        private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        /**
         * Set in start; reading any of these before start runs throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var sync: SyncSettingsDataSource
        private lateinit var repository: SettingsRepository
        private lateinit var agreements: DataProcessorAgreementDataSource
        private lateinit var controller: SettingsController

        @BeforeClass
        @JvmStatic
        fun start() {
            // One bridge and initializer are shared by every service wired below, so they all act
            // on one core.
            val bridge = GoNativeBridge(GoCallbackHandler(EventFlow(), JobStatusReporter(), no.callelor.common.model.map.MapLayerRepository(), ResourceProvider()), GoLocationHolder())
            val initializer = GoInitializer(GoInitData(folder.path, "test", "test", "DEBUG", "test"), bridge, ResourceProvider(), BackendClient(bridge))
            // The login must succeed, or the assertion aborts the class before any test runs; the
            // organisation switches read data for ORG.
            runBlocking { assertTrue(GoServiceFacade(initializer, ServiceHolder()).loginSkogdataClient("ola", "hemmelig1", ORG)) }
            // The organisation planner test checks this sync data source directly against the
            // repository.
            sync = SyncSettingsDataSource(initializer, EventFlow())
            // Settings preferences and machine preferences are separate files in the same folder,
            // each created in the class scope.
            val dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(folder, "settings.preferences_pb") }
            val machine = MachineSettingsRepository(PreferenceDataStoreFactory.create(scope = scope) { File(folder, "machine.preferences_pb") }, MachineSettingsStore(folder))
            // The repository reads native values through sync, app values from the DataStore, and
            // the snapshot fields through machine.
            repository = SettingsRepository(dataStore, sync, AppInfo(folder), machine)
            // The agreement test reads accepted flags from this same instance that the controller
            // is given.
            agreements = DataProcessorAgreementDataSource(SettingsService(initializer, ServiceHolder()))
            val resources = ResourceProvider()
            val users = inMemoryUsers()
            // Jobs and attachments are kept in JSON files in the shared folder.
            val jobs = SkogJobSource(JobStore(File(folder, "jobs.json")), AttachmentRepository(File(folder, "attachments.json")), GoServiceFacade(initializer, ServiceHolder()))
            // The session file store uses PlaintextSessionCipher; the store, API and session
            // object are shared with the logout service below.
            val vsysIdStore = VsysIdSessionFileStore(File(folder, "vsysid").path, PlaintextSessionCipher)
            val vsysIdApi = VsysIdAuthRepository(initializer, VsysIDHandleHolder(), true)
            val vsysIdSession = VsysIdSessionDataSource(vsysIdStore, vsysIdApi)
            val clients = ClientRepositoryImpl(OrganizationClientsService(initializer), CoroutineRunner())
            // The tests reach the controller only through handleIntent and observeState; the
            // collaborators are built here so that it can be constructed.
            controller = SettingsController(
                AppearanceSettingsBuilder(resources, DateFormatter(), PortalResolver(resources)),
                Channel,
                repository,
                ContractorSource(clients, UserRepository(users), vsysIdSession, GoAdminSettingImpl(initializer, CommonDataSourceImpl(), resources), initializer.getDataSource(), CoroutineRunner(),
                    no.callelor.feltlogger.datasources.settings.SettingsStore(sync, dataStore, AppInfo(folder))),
                MapLayerRepository(),
                agreements,
                OrgConfigSource(OrgConfigDataSource(initializer)),
                MapDisplay(MapBridge(initializer, ServiceHolder()), EventFlow(), CoroutineRunner(), resources),
                UserRepository(users),
                resources,
                clients,
                SettingsInteractor(SettingsBuilder(resources, LibraryConfig("test", "test")), machine, jobs, repository, ConveyorUpdateDataSource(), LegacyLauncherUpdateDataSource()),
                GoDataSource(initializer, bridge),
                no.callelor.feltlogger.app.data.prefs.PrefKeys(dataStore, NotesStore(initializer)),
                MapLocationSmoothFilterDataSource(MapBridge(initializer, ServiceHolder())),
                AppRestarter { },
                AlarmPlayer(),
                vsysIdSession,
                SkogDataSessionService(users, GoServiceFacade(initializer, ServiceHolder()), jobs, EventFlow(), CoroutineRunner(), vsysIdStore, vsysIdSession, vsysIdApi, VsysIdDesktopBrowserLogin()),
                LibraryItemStore(),
                CommonFeatureRepository(flowOf(true)),
            )
        }

        @AfterClass
        @JvmStatic
        fun stop() = runBlocking { scope.coroutineContext[kotlinx.coroutines.Job]!!.cancel() }
    }
}

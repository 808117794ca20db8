/*
 * Tests the job list's order search with its status and team filters, the adding of an order from
 * a search, and the job menu's produced and delivered switches, all against one core that is
 * logged in once for the whole class. The companion's @BeforeClass builds the shared GoInitializer
 * and logs the client in. Every instance field then wires real repositories around that
 * initializer, so the fields rely on start() having run first. Each test sends intents through
 * handleIntent and reads results from an observed flow, waiting with found or searched until an
 * emitted state matches, because the updates arrive asynchronously. The order status lives in the
 * core across tests, which is why the switch test turns its switches off again in a finally block.
 */
package no.callelor.feltlogger.features.job.clientselection

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import no.callelor.feltlogger.config.LoggedInOrgUserDb
import no.callelor.feltlogger.config.inMemoryUsers
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.ContentState
import no.callelor.common.model.Resource
import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.store.MachineSettingsStore
import no.callelor.feltlogger.attachments.sync.AttachmentSyncer
import no.callelor.feltlogger.datasources.files.FileStorageDataSource
import no.callelor.feltlogger.datasources.files.JobFileLocationService
import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource
import no.callelor.library.flow.MachineSettingsRepository
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.navigation.AppMessage
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.formengine.data.PortalResolver
import no.callelor.feature.map.settings.MapSettings
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import no.callelor.feltlogger.datasources.remote.EgenkontrollRepository
import no.callelor.library.feature.common.format.DateFormatter
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.clients.ClientRepositoryImpl
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.go.init.GoCallbackHandler
import no.callelor.feltlogger.datasources.go.init.GoInitData
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.remote.ConfigStore
import no.callelor.feltlogger.datasources.location.LocationStore
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.remote.ContractorOrderRepository
import no.callelor.feltlogger.datasources.remote.EnabledSkogFeaturesService
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.datasources.remote.MapBridge
import no.callelor.feltlogger.datasources.remote.OrganizationClientsService
import no.callelor.feltlogger.datasources.remote.PbReportService
import no.callelor.feltlogger.datasources.remote.ServiceHolder
import no.callelor.feltlogger.datasources.remote.ServiceOrderDataSource
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationService
import no.callelor.feltlogger.datasources.skogdata.job.JobSource
import no.callelor.feltlogger.datasources.skogdata.job.JobStore
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.vsysid.VsysIDClient
import no.callelor.feltlogger.datasources.vsysid.VsysIdDesktopTokenStore
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.deviation.LocationSource
import no.callelor.feltlogger.domain.jobs.JobFetcher
import no.callelor.feltlogger.datasources.files.JobMinimal
import no.callelor.feltlogger.datasources.files.toJobMinimal
import no.callelor.feltlogger.datasources.map.tiles.MapDisplay
import no.callelor.feltlogger.datasources.remote.GoRepository
import no.callelor.feltlogger.datasources.remote.MeasuringTicketsDataSource
import no.callelor.feltlogger.datasources.remote.SkogdataExportSource
import no.callelor.feltlogger.datasources.remote.VolumeService
import no.callelor.feltlogger.datasources.remote.NotesStore
import no.callelor.feltlogger.app.data.prefs.PrefKeys
import no.callelor.feltlogger.datasources.skogdata.downgrade.WreckAndDowngradeService
import no.callelor.feltlogger.features.job.order.JobItem
import no.callelor.feltlogger.features.job.clientselection.data.ItemLoader
import no.callelor.feltlogger.features.job.clientselection.status.JobStatusRepository
import no.callelor.feltlogger.features.job.menu.JobMenuRepository
import no.callelor.feltlogger.features.navigation2.MapBackStack
import no.callelor.feltlogger.features.navigation2.NavState
import no.callelor.feltlogger.features.job.order.AddJob
import no.callelor.feltlogger.features.job.order.ClientLoginState
import no.callelor.feltlogger.features.job.order.ContractorOrderSubmission
import no.callelor.feltlogger.features.job.order.PickFilter
import no.callelor.feltlogger.features.job.order.ClientLoggedIn
import no.callelor.feltlogger.features.job.order.PickStatusFilter
import no.callelor.feltlogger.features.job.order.Search
import no.callelor.feltlogger.features.job.order.Searching
import no.callelor.feltlogger.features.job.order.Status
import no.callelor.feltlogger.features.job.order.StatusFilter
import no.callelor.feltlogger.features.job.order.Team
import no.callelor.feltlogger.features.job.pickjob.model.StatusFilter as Filter
import no.callelor.feltlogger.features.job.summary.ActionItems
import no.callelor.feltlogger.features.job.summary.ActionSwitch
import no.callelor.feltlogger.features.job.summary.AllForwarded
import no.callelor.feltlogger.features.job.summary.AllProduced
import no.callelor.feltlogger.features.job.summary.CurrentJobMenu
import no.callelor.feltlogger.features.job.summary.DeviationSubmitter
import no.callelor.feltlogger.plan.ByteSizeFormat
import no.callelor.library.analytics.CalleLorAnalytics
import no.callelor.library.feature.common.datasource.CommonDataSourceImpl
import no.callelor.library.feature.common.datasource.CommonFileSource
import no.callelor.library.items.LibraryItemStore
import org.junit.BeforeClass
import org.junit.Test

/** The job list's order search and filters, and the job menu's switches, through the native stand-in. */
class JobListTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own temp directory. The
     * JSON stores and preference files below all live in it, so tests share no local files, only
     * the core behind initializer.
     */
    private val folder = Files.createTempDirectory("jobs").toFile()
    /**
     * This one jobs object is handed to the fetcher, the list, the menu and the attachment syncer.
     * An order added through the list is therefore the same one the menu finds through
     * jobs.assignmentStore.
     */
    private val jobs = SkogJobSource(JobStore(File(folder, "jobs.json")), AttachmentRepository(File(folder, "attachments.json")), GoServiceFacade(initializer, ServiceHolder()))
    /**
     * The same settings instance is passed several times to both PickJobRepository and
     * JobMenuRepository. That way setSelectedOrgNum in a test reaches every place that reads the
     * selected organisation.
     */
    private val settings = SettingsStore(
        SyncSettingsDataSource(initializer, EventFlow()),
        PreferenceDataStoreFactory.create(produceFile = { File(folder, "settings.preferences_pb") }),
        AppInfo(folder),
    )
    private val portal = PortalResolver(ResourceProvider())
    private val clients = ClientRepositoryImpl(OrganizationClientsService(initializer), CoroutineRunner())
    private val affiliations = AffiliationService(ContractorOrderRepository(initializer, ServiceHolder()))
    private val orderStatus = OrderStatusDataSource(ServiceOrderDataSource(initializer))
    /**
     * Every navigation call on this channel does nothing, and navigationFlow never emits. The
     * tests read outcomes from the repositories' flows, not from navigation.
     */
    private val events = object : EventChannel {
        override val navigationFlow: SharedFlow<AppMessage> = MutableSharedFlow()
        override fun navigate(navigation: AppMessage) = Unit
        override fun clearEvents() = Unit
        override fun navigateHome() = Unit
        override fun navigateBack() = Unit
    }
    // The user's row of the organisation logged in to in the core (@BeforeClass), as the SkogData login stores it.
    private val users = inMemoryUsers().apply { insertOrReplace(LoggedInOrgUserDb(ORG, "ola", "hemmelig1", fromFelLoggUser = false, isSkogData = true)) }
    /**
     * A dynamic Proxy implements VsysIDClient with one handler that throws on every method call.
     * No method has to be written out, and any use of it fails with an error.
     */
    private val noVsysId = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VsysIDClient::class.java)) { _, _, _ -> error("no VSYS-ID") } as VsysIDClient

    /**
     * Kept as a field because the fetcher is given it and reports preparation failures into its
     * message flow, which the add-order test reads.
     */
    private val messages = MapLayerRepository()
    /**
     * The fetcher gets the same jobs and messages objects as the rest of the test, so work it
     * starts for an added order lands where the assertions look.
     */
    private val fetcher = JobFetcher(
        jobs, CacheSource(EnabledSkogFeaturesService(initializer)), ResourceProvider(), GoRepository(initializer, ServiceHolder()), MeasuringTicketsDataSource(initializer),
        VolumeService(initializer), WreckAndDowngradeService(SkogdataExportSource(initializer, ServiceHolder())),
        MapDisplay(MapBridge(initializer, ServiceHolder()), EventFlow(), CoroutineRunner(), ResourceProvider()), messages, CoroutineRunner(),
    )

    /**
     * The repository under test in the search tests. Its search and filter state comes out of
     * observeJobs as Resource<ClientLoginState>, and intents go in through handleIntent.
     */
    private val list = PickJobRepository(
        ContractorOrderSubmission(ResourceProvider(), portal, ItemLoader(portal), ByteSizeFormat), events, fetcher, jobs,
        MapStateRepository(jobs, CoroutineRunner()), clients, affiliations, UserRepository(users), settings, LibraryItemStore(), settings,
        JobStatusRepository(LocationSource(jobs.assignmentStore), JobSource(jobs.assignmentStore), LocationStore(PbReportService(initializer), ConfigStore(initializer.getDataSource(), EventFlow())), jobs, orderStatus, portal, SyncSettingsDataSource(initializer, EventFlow())),
        SyncSettingsDataSource(initializer, EventFlow()), CacheSource(EnabledSkogFeaturesService(initializer)), FeltLoggGoDataSource(initializer),
        ResourceProvider(), VsysIdSessionDataSource(VsysIdDesktopTokenStore(), noVsysId), settings, MapBackStack(NavState()) {},
        PrefKeys(PreferenceDataStoreFactory.create(produceFile = { File(folder, "control.preferences_pb") }), NotesStore(initializer)),
    )

    /**
     * The syncer's AttachmentRepository points at the same attachments.json as the one inside
     * jobs. The same rows object goes both to the syncer and to the file location service, so both
     * see one attachment list.
     */
    private val attachments = AttachmentRepository(File(folder, "attachments.json")).let { rows ->
        val machine = MachineSettingsRepository(PreferenceDataStoreFactory.create(produceFile = { File(folder, "machine.preferences_pb") }), MachineSettingsStore(folder))
        AttachmentSyncer(jobs, SkogDataAttachmentSource(initializer, ServiceHolder()), CommonDataSourceImpl(), rows, FileStorageDataSource(AppInfo(folder), JobFileLocationService(CoroutineRunner(), machine, rows, File(folder, "files").path)))
    }

    /**
     * The menu shares jobs, attachments, orderStatus, settings, affiliations and portal with the
     * list side. A switch flipped here is therefore the status that the list's status filter later
     * reads.
     */
    private val menu = JobMenuRepository(
        DeviationSubmitter(ResourceProvider(), jobs, EgenkontrollRepository(initializer, DateFormatter())), events, CalleLorAnalytics(), jobs, attachments,
        CacheSource(EnabledSkogFeaturesService(initializer)), settings, MapLayerRepository(), LibraryItemStore(), CommonDataSourceImpl(), orderStatus,
        settings, MapStateRepository(jobs, CoroutineRunner()), CommonFileSource { false }, MapSettings(MapBridge(initializer, ServiceHolder()), EventFlow()),
        CacheSource(EnabledSkogFeaturesService(initializer)), portal, FeltLoggGoDataSource(initializer), SyncSettingsDataSource(initializer, EventFlow()), affiliations,
    )

    /** The search state's orders once it shows a loaded result that [accept]s. */
    private suspend fun Flow<Resource<ClientLoginState>>.found(accept: (List<JobItem>) -> Boolean): List<JobItem> = withTimeout(20_000) {
        // first suspends until an emission passes the check. The chain of safe casts makes any
        // state that is not a loaded, logged-in, searching result with loaded jobs count as "no
        // match", so loading and error states are skipped rather than failing the cast. If nothing
        // matches within 20 seconds, withTimeout fails the test.
        val state = first { resource ->
            val result = (((resource as? ContentState)?.data as? ClientLoggedIn)?.searchState as? Searching)?.searchResult
            (result as? ContentState)?.data?.jobs?.let(accept) ?: false
        }
        ((((state as ContentState).data as ClientLoggedIn).searchState as Searching).searchResult as ContentState).data.jobs
    }

    /**
     * Reduces found's JobItems to their order ids, both for the predicate and for the result, so
     * the assertions compare plain string lists.
     */
    private suspend fun Flow<Resource<ClientLoginState>>.searched(accept: (List<String>) -> Boolean): List<String> =
        found { jobs -> accept(jobs.map { it.item.orderId }) }.map { it.item.orderId }

    /**
     * Builds a Show status filter from the enum constant's name and the constant itself, with an
     * empty list, and sends it as a PickStatusFilter intent.
     */
    private suspend fun pickStatus(filter: Filter) = list.handleIntent(PickStatusFilter(StatusFilter.Show(Status(filter.name, filter), emptyList())))

    @Test
    fun orderSearchNarrowsByTextTeamAndProductionStatus() = runBlocking<Unit> {
        // Selects the organisation before observing, so the list's state is built for the client
        // logged in during start().
        settings.setSelectedOrgNum(ORG)
        val states = list.observeJobs()
        // An empty query, which the next assertion expects to list all four orders.
        list.handleIntent(Search(""))
        // Waits for size 4, because earlier emissions can be loading or still partly filled.
        assertEquals(listOf("A-1001", "A-1002", "A-1003", "A-1004"), states.searched { it.size == 4 })
        pickStatus(Filter.ReadyForStartup)
        // Waits on A-1002 having dropped out rather than on a size. The emission from before the
        // filter also contains A-1001 and A-1004, so only A-1002's absence shows that the filter
        // has been applied.
        assertEquals(listOf("A-1001", "A-1004"), states.searched { "A-1002" !in it })
        pickStatus(Filter.EverythingProduced)
        // An exact-list predicate: an emission still carrying the previous filter's A-1001 and
        // A-1004 cannot pass.
        assertEquals(listOf("A-1002"), states.searched { it == listOf("A-1002") })
        pickStatus(Filter.EverythingProducedAndDeliveredToRoad)
        // The same wait pattern: A-1002 from the previous filter must be gone and A-1003 alone
        // must remain.
        assertEquals(listOf("A-1003"), states.searched { it == listOf("A-1003") })
        // A new search clears the team and status filters; a team narrows to its department.
        list.handleIntent(Search("Trysil"))
        // A text query alone narrows to A-1003 and A-1004, with no status filter left over from
        // the step before.
        assertEquals(listOf("A-1003", "A-1004"), states.searched { it.size == 2 })
        // Clears the query before the team is picked, so the team filter is checked on its own
        // over all orders.
        list.handleIntent(Search(""))
        list.handleIntent(PickFilter(Team("Hedmark", "Hedmark")))
        // Waits for the exact pair, because the emission from the empty search still holds all
        // four orders.
        assertEquals(listOf("A-1001", "A-1002"), states.searched { it == listOf("A-1001", "A-1002") })
    }

    @Test
    fun anOrderAddedFromTheSearchIsKeptUnderItsFolderNamesAndWarmsItsData() = runBlocking<Unit> {
        settings.setSelectedOrgNum(ORG)
        val states = list.observeJobs()
        // The query matches exactly one order, which the next line relies on through single().
        list.handleIntent(Search("Bjørkli"))
        // Each found JobItem carries its own intent. Sending it back to the list adds that order,
        // as picking it on screen would.
        list.handleIntent(states.found { it.size == 1 }.single().intent)
        // Its folder is <client>/<order number> - <supplier>.
        assertEquals(JobMinimal("Skogdata", "Bjørkli lauvrydding", 1004, ORG, "A-1004"), jobs.getJob("A-1004", ORG).toJobMinimal())
        // The cancelled order's measurement tickets cannot be loaded; the other kinds can (the warm-up runs on after the intent).
        assertEquals("Could not prepare job\nMeasurement ticket", withTimeout(20_000) { messages.message.filterNotNull().first() }.text)
    }

    @Test
    fun theSwitchesReportEverythingProducedAndDeliveredToRoad() = runBlocking<Unit> {
        // Adds the order directly rather than through a search, so this test does not depend on
        // the search state.
        list.handleIntent(AddJob("A-1001", ORG, "Sagbakken hogstfelt", "", "IO-20311", "", 1, 0L, null, false, false))
        // Makes A-1001 the current job in the shared assignment store before the menu is read
        // through switch().
        jobs.assignmentStore.currentJob = jobs.getJob("A-1001", ORG)
        // The try/finally resets both flags even when an assertion fails. The core behind
        // initializer outlives this test, so a flag left on would change what other tests' status
        // filters return.
        try {
            menu.handleIntent(AllProduced(ORG, "A-1001", true))
            // Reads the flag back through a new ServiceOrderDataSource on the same initializer.
            // This checks that the core holds the change, not only the menu's own state.
            assertTrue(ServiceOrderDataSource(initializer).getOrderStatus(ORG, "A-1001").prodCompleted)
            // The menu's switch must then show the same value the core holds.
            assertTrue(switch("Everything produced").checked)
            menu.handleIntent(AllForwarded(ORG, "A-1001", true))
            // Same check for forwCompleted, which the AllForwarded intent sets.
            assertTrue(ServiceOrderDataSource(initializer).getOrderStatus(ORG, "A-1001").forwCompleted)
            assertTrue(switch("Everything delivered to road").checked)
            // Produced and delivered, the order leaves the ready-for-startup search.
            settings.setSelectedOrgNum(ORG)
            val states = list.observeJobs()
            list.handleIntent(Search(""))
            pickStatus(Filter.EverythingProducedAndDeliveredToRoad)
            // In the first test this filter gave only A-1003. With both flags now set, A-1001 also
            // matches, and the size-2 predicate waits for that emission.
            assertEquals(listOf("A-1001", "A-1003"), states.searched { it.size == 2 })
        } finally {
            // Turning produced off first, then forwarded, returns A-1001 to the status it had
            // before this test.
            menu.handleIntent(AllProduced(ORG, "A-1001", false))
            menu.handleIntent(AllForwarded(ORG, "A-1001", false))
        }
        // Read after the finally block, so this checks that the resets reached the menu's state.
        assertTrue(!switch("Everything produced").checked && !switch("Everything delivered to road").checked)
    }

    /**
     * Takes the first loaded menu state and expects exactly one ActionItems group holding exactly
     * one ActionSwitch with this title. single throws if there are none or several, and that fails
     * the test.
     */
    private suspend fun switch(title: String): ActionSwitch = withTimeout(20_000) {
        // Skips loading states. A state that never loads fails through the 20-second timeout
        // instead of hanging the test.
        val state = menu.observeCount().first { it is ContentState }
        ((state as ContentState).data as CurrentJobMenu).menuItems.filterIsInstance<ActionItems>().single()
            .items.filterIsInstance<ActionSwitch>().single { it.title == title }
    }

    companion object {
        /**
         * The organisation logged in during start(); the user row in users and the search tests
         * use the same number.
         */
        private const val ORG = "910000001"
        private lateinit var initializer: GoInitializer

        @BeforeClass
        @JvmStatic
        fun start() {
            // The bridge and its callback handler are built once, and the single initializer and
            // BackendClient below both use them.
            val bridge = GoNativeBridge(GoCallbackHandler(EventFlow(), no.callelor.feltlogger.features.job.report.JobStatusReporter(), MapLayerRepository(), ResourceProvider()), GoLocationHolder())
            // The core gets its own temp directory, apart from the per-test folder, since it lives
            // for the whole class.
            initializer = GoInitializer(GoInitData(Files.createTempDirectory("feltlogg").toString(), "test", "test", "DEBUG", "test"), bridge, ResourceProvider(), BackendClient(bridge))
            // Logs the client into the core once. assertTrue stops the class setup right there if
            // the login fails, before any test runs on a core that has no session.
            runBlocking { assertTrue(GoServiceFacade(initializer, ServiceHolder()).loginSkogdataClient("ola", "hemmelig1", ORG)) }
        }
    }
}

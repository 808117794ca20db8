/*
 * Drives calls through BackendClient, GoNativeBridge and the native library into the core that
 * answers them. It also shows the core's callbacks arriving back through GoCallbackHandler as
 * EventFlow events. One bridge and client are built and initialised once for the whole class in
 * start, and every test shares them and the core's store.
 */
package no.callelor.feltlogger.datasources.go

import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import no.callelor.api.ApiRequests
import no.callelor.common.BooleanResponse
import no.callelor.common.EmptyResponse
import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.LoginSkogdataClientRequest
import no.callelor.common.PBString
import no.callelor.common.SearchContractorOrdersRequest
import no.callelor.common.model.map.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.value
import no.callelor.feltlogger.datasources.go.init.GoCallbackHandler
import no.callelor.feltlogger.datasources.go.init.GoInitData
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.go.session.LoggedOutRequest
import no.callelor.feltlogger.features.job.report.JobStatusReporter
import no.callelor.gocall.GoCallDetail
import no.callelor.gocall.GoCallException
import org.junit.BeforeClass
import org.junit.Test

/** BackendClient → GoNativeBridge (JNA) → libfeltlogg.so → the native core's stand-in, and its callbacks back. */
class NativeCallPathTest {
    /**
     * A SkogData login for ORG; the result is the BooleanResponse value.
     */
    private fun login(password: String) = runBlocking {
        client.runRequest("LoginSkogdataClient", LoginSkogdataClientRequest("ola", password, ORG), LoginSkogdataClientRequest.ADAPTER, BooleanResponse.ADAPTER).value
    }

    /**
     * An order search whose JSON reply arrives as a PBString.
     */
    private fun searchOrders() = runBlocking {
        client.post("SearchContractorOrdersJSON", SearchContractorOrdersRequest(ORG, "hogst"), SearchContractorOrdersRequest.ADAPTER, PBString.ADAPTER).value
    }

    @Test
    fun startupSucceedsAndTheCoreAnswersFromItsStore() {
        // initialize already ran in start, so the flow is expected to be true. The build number is
        // whatever the core reports.
        assertTrue(initializer.initializedFlow.value)
        assertEquals(20250612L, runBlocking { initializer.fetchFeltlibBuild() })
    }

    @Test
    fun ordersAreListedOnlyAfterALoginWasSaved() {
        // A wrong password returns false without an exception, and searching before a saved login
        // throws GoCallDetail; after the right password the seeded order is listed.
        assertFalse(login("wrong"))
        assertFailsWith<GoCallDetail> { searchOrders() }
        assertTrue(login("hemmelig1"))
        assertTrue("Sagbakken hogstfelt" in searchOrders())
        assertEquals(listOf(ORG), runBlocking { client.getOrgAdminOrgs() }.organizations.map { it.orgNum })
    }

    @Test
    fun anErrorReplyBecomesTheExceptionCallersCatch() {
        // The unknown method comes back as an error reply. ApiRequests.execute wraps it in a
        // GoCallException whose ex is the GoCallDetail carrying the core's message.
        val e = assertFailsWith<GoCallException> {
            runBlocking {
                ApiRequests.execute("noSuchMethod") {
                    client.runRequest("NoSuchMethod", LoggedInOrganisationsRequest(), LoggedInOrganisationsRequest.ADAPTER, EmptyResponse.ADAPTER)
                }
            }
        }
        assertEquals("unknown method NoSuchMethod", (e.ex as GoCallDetail).errorMessage)
    }

    @Test
    fun aLogoutReachesTheCallbackHandler() = runBlocking {
        assertTrue(login("hemmelig1"))
        // The collector is started and yield lets it subscribe before the logout is sent, so the
        // LoggedOutRequest event cannot be missed.
        val loggedOut = async { withTimeout(5000) { events.events.filterIsInstance<LoggedOutRequest>().first() } }
        yield()
        client.runRequest("LogoutSkogdataClient", PBString(ORG), PBString.ADAPTER, EmptyResponse.ADAPTER)
        assertEquals(ORG, loggedOut.await().orgNum)
    }

    companion object {
        private const val ORG = "910000001"
        /**
         * Shared by the class: GoCallbackHandler emits the core's callbacks into this EventFlow,
         * and the logout test listens to it.
         */
        private val events = EventFlow()
        private lateinit var client: BackendClient
        private lateinit var initializer: GoInitializer

        /**
         * The native core is initialised once per class, not per test, so state such as a saved
         * login can carry from one test to another.
         */
        @BeforeClass
        @JvmStatic
        fun start() {
            // The handler is given the EventFlow above, so callbacks from the core reach the
            // tests.
            val handler = GoCallbackHandler(events, JobStatusReporter(), MapLayerRepository(), ResourceProvider())
            val bridge = GoNativeBridge(handler, GoLocationHolder())
            client = BackendClient(bridge)
            val folder = Files.createTempDirectory("feltlogg").toString()
            initializer = GoInitializer(GoInitData(folder, "test", "test", "DEBUG", "test"), bridge, ResourceProvider(), client)
            // Must run before any request, since every test uses the bridge and client only after
            // this initialisation.
            initializer.initialize()
        }
    }
}

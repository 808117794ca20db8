/*
 * Runs team member edits end to end against the native core: the companion starts the bridge,
 * initialises it in a temporary folder and logs in once before any test. Each test sends a
 * SaveIntent to PickRepository, which validates it, saves through MachineRepository and
 * BackendClient, and calls navigateBack on success; the fake navigator counts those calls in
 * closed. freshAdminData builds a new MachineRepository and refreshes it, so its answer comes from
 * the core rather than from the flow under test.
 */
package no.callelor.feature.admin

import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.BooleanResponse
import no.callelor.common.LoginSkogdataClientRequest
import no.callelor.common.value
import no.callelor.common.model.Success
import no.callelor.common.model.input.OrgTextInput
import no.callelor.common.model.input.OrgTextInputType
import no.callelor.common.model.input.TeamValidator
import no.callelor.common.model.map.MapLayerRepository
import no.callelor.common.model.navigation.AppMessage
import no.callelor.common.model.navigation.EventChannel
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.admin.data.AdminDataDto
import no.callelor.feature.admin.data.MachineRepository
import no.callelor.feature.admin.data.NativeAdminApi
import no.callelor.feature.editteammember.logic.PickRepository
import no.callelor.feature.editteammember.logic.TeamMemberUiMapper
import no.callelor.feature.editteammember.model.EditTeamMemberUiModel
import no.callelor.feature.editteammember.model.SaveIntent
import no.callelor.feltlogger.datasources.go.init.GoCallbackHandler
import no.callelor.feltlogger.datasources.go.init.GoInitData
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.features.job.report.JobStatusReporter
import org.junit.BeforeClass
import org.junit.Test

/** The team member edit commands through MachineRepository → BackendClient → the native core's stand-in. */
class AdminEditCommandsTest {
    /**
     * A refused save leaves it at 0; a successful one raises it to 1.
     */
    private var closed = 0
    /**
     * Every other navigation is ignored; only navigateBack is counted.
     */
    private val navigator = object : EventChannel {
        override val navigationFlow: SharedFlow<AppMessage> = MutableSharedFlow()
        override fun navigate(navigation: AppMessage) = Unit
        override fun clearEvents() = Unit
        override fun navigateHome() = Unit
        override fun navigateBack() {
            closed++
        }
    }
    private val repository = MachineRepository(NativeAdminApi(client))
    /**
     * The trailing empty lambda is passed to PickRepository and does nothing in these tests.
     */
    private val member = PickRepository(TeamMemberUiMapper(ResourceProvider()), repository, ResourceProvider(), TeamValidator(), navigator) {}

    private fun input(type: OrgTextInputType, text: String) = OrgTextInput(type, text)

    /**
     * Builds a save for org ORG with mobile 93456789, an empty email and team 1; only the names
     * differ between tests.
     */
    private fun save(firstName: String, lastName: String) = SaveIntent(
        ORG, null, input(OrgTextInputType.Mobile, "93456789"), input(OrgTextInputType.FirstName, firstName),
        input(OrgTextInputType.LastName, lastName), input(OrgTextInputType.Email, ""), listOf(1L),
    )

    /**
     * The cast throws a ClassCastException if refresh leaves anything other than Success in the
     * flow.
     */
    private fun freshAdminData(): AdminDataDto = runBlocking {
        val fresh = MachineRepository(NativeAdminApi(client))
        fresh.refresh()
        (fresh.adminDataFlow.value as Success).data
    }

    @Test
    fun aSaveWithAMissingNameIsRefused() = runBlocking {
        val before = freshAdminData().teamMembers
        member.handle(save("Per", ""))
        // Waits up to 15 seconds for the first Success model, skipping any other state, so the
        // validation result is read once published.
        val model = withTimeout(15_000) { member.observe(null).filterIsInstance<Success<EditTeamMemberUiModel>>().first() }.data
        assertFalse(model.lastName.valid)
        assertTrue(model.firstName.valid)
        assertEquals(null, model.errorMessage)
        assertEquals(0, closed)
        // The refused save changed nothing: the team members read back from the core are the same
        // as before.
        assertEquals(before, freshAdminData().teamMembers)
    }

    @Test
    fun aSavedTeamMemberShowsInTheRefreshedAdminData() = runBlocking {
        member.handle(save("Siri", "Haugen"))
        // JUnit 4 creates a new instance per test method, so closed starts at 0 here and 1 means
        // exactly this save closed the screen.
        assertEquals(1, closed)
        // single fails if the save left no matching member or more than one.
        val saved = freshAdminData().teamMembers.single { it.firstName == "Siri" && it.lastName == "Haugen" }
        assertEquals(listOf(1L), saved.teamIds)
        assertEquals("93456789", saved.mobileNumber)
    }

    companion object {
        private const val ORG = "910000001"
        private lateinit var client: BackendClient

        @BeforeClass
        @JvmStatic
        fun start() {
            val bridge = GoNativeBridge(GoCallbackHandler(EventFlow(), JobStatusReporter(), MapLayerRepository(), ResourceProvider()), GoLocationHolder())
            client = BackendClient(bridge)
            // The core is initialised with a fresh temporary data folder before any request is
            // sent through the client.
            GoInitializer(GoInitData(Files.createTempDirectory("feltlogg").toString(), "test", "test", "DEBUG", "test"), bridge, ResourceProvider(), client).initialize()
            runBlocking {
                // If login does not answer true, the class setup fails and none of the tests run.
                assertTrue(client.runRequest("LoginSkogdataClient", LoginSkogdataClientRequest("ola", "hemmelig1", ORG), LoginSkogdataClientRequest.ADAPTER, BooleanResponse.ADAPTER).value)
            }
        }
    }
}

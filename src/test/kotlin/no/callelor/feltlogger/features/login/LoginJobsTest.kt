/*
 * Drives login, client picking, team picking and logout against the real repositories, all built
 * over one temporary folder per test and the companion's GoInitializer and EventFlow. The instance
 * fields read `initializer` as they are built, so `start()` must run once before any test instance
 * exists. Most tests call repository intents or session methods directly; only the wrong-password
 * test renders a screen. Results are checked through the stored users, the settings store, the job
 * store, the core's settings map and `RecordingEvents`, which records back navigations and other
 * navigations. Core logins outlive each test, so `logOut()` clears both organisations afterwards.
 */
package no.callelor.feltlogger.features.login

import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.resources.AppStrings
import app.resources.login as loginText
import no.callelor.designsystem.compose.ui.AppTheme
import no.callelor.feltlogger.features.job.login.SkogDataLoginViewModel
import no.callelor.feltlogger.features.navigation2.LoginSkogDataClientKey
import no.callelor.feltlogger.features.navigation2.SkogDataClientLoginScreen
import java.io.File
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import no.callelor.feltlogger.datasources.login.FeltBoksLoginSuccess
import no.callelor.feltlogger.datasources.login.MultipleTeams
import no.callelor.feltlogger.datasources.login.NoContractorRole
import no.callelor.feltlogger.datasources.login.TeamRole
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.ContentState
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.navigation.AppMessage
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.model.app.AppInfo
import no.callelor.feature.formengine.data.PortalResolver
import no.callelor.feltlogger.config.inMemoryUsers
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
import no.callelor.feltlogger.datasources.remote.ContractorOrderRepository
import no.callelor.feltlogger.datasources.remote.GoAdminSettingImpl
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.datasources.remote.OrganizationClientsService
import no.callelor.feltlogger.datasources.remote.ServiceHolder
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource
import no.callelor.feltlogger.datasources.remote.VsysIdAuthRepository
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.job.JobStore
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.vsysid.BridgeVsysIDDeviceLogin
import no.callelor.feltlogger.datasources.vsysid.PlaintextSessionCipher
import no.callelor.feltlogger.datasources.vsysid.VsysIDConfig
import no.callelor.feltlogger.datasources.vsysid.VsysIDContractorActivation
import no.callelor.feltlogger.datasources.vsysid.VsysIDHandleHolder
import no.callelor.feltlogger.datasources.vsysid.VsysIDLoginCoordinator
import no.callelor.feltlogger.datasources.vsysid.VsysIdDesktopBrowserLogin
import no.callelor.feltlogger.datasources.vsysid.VsysIdLegacyLoginRetirement
import no.callelor.feltlogger.datasources.vsysid.VsysIdScopeStore
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionFileStore
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickContractorTeamAndProfileArgument
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickContractorTeamRepository
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickType
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.PickResult
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.SelectContractor
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.SelectProfile
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.TeamSource
import no.callelor.feltlogger.features.job.access.VsysIdLoginManager
import no.callelor.feltlogger.features.job.access.action.JobReportBuilder
import no.callelor.feltlogger.features.job.access.action.StartLogin
import no.callelor.feltlogger.features.job.access.action.VsysIDLoginUiModel
import no.callelor.feltlogger.features.job.login.SkogDataLoginRepository
import no.callelor.feltlogger.features.job.login.form.ForgetPasswordIntent
import no.callelor.feltlogger.features.job.login.form.Login
import no.callelor.feltlogger.features.job.login.form.LoginUseCase
import no.callelor.feltlogger.features.job.login.form.SkogDataLoginUiModel
import no.callelor.feltlogger.features.destinations.FeltLoggLogin
import no.callelor.feltlogger.features.job.logout.FeltLoggLogoutViewModel
import no.callelor.feltlogger.features.job.logout.logoutAsync
import no.callelor.feltlogger.features.job.pickclient.OrganizationClientPicker
import no.callelor.feltlogger.features.job.pickclient.PickClientRepository
import no.callelor.feltlogger.features.job.pickclient.clientAccessMissing
import no.callelor.feltlogger.features.job.pickclient.data.source.PickClientSource
import no.callelor.feltlogger.features.job.pickclient.model.PickCalleLorClientAction
import no.callelor.feltlogger.features.job.pickclient.model.PickClientUiModel
import no.callelor.feltlogger.features.job.report.JobStatusReporter
import no.callelor.library.feature.common.datasource.CommonDataSourceImpl
import no.callelor.standin.feltlogg.FeltloggStandIn
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test

/** The login and session jobs' rules, through their repositories and the native core's stand-in. */
class LoginJobsTest {
    /**
     * Compose test rule; only the wrong-password test calls `setContent` on it, so the other tests
     * run without a UI.
     */
    @get:Rule
    val rule = createComposeRule()

    /**
     * JUnit makes a new instance for each test method, so every test gets its own folder and
     * starts with fresh jobs, attachments, session and settings files.
     */
    private val folder = Files.createTempDirectory("login").toFile()
    private val resources = ResourceProvider()
    private val messages = MapLayerRepository()
    private val events = RecordingEvents()
    private val users = inMemoryUsers()
    /**
     * Kept as its own field so tests can save records and set `currentJob` directly, beneath
     * `SkogJobSource`.
     */
    private val jobStore = JobStore(File(folder, "jobs.json"))
    /**
     * Reads the companion's `initializer`, which `start()` sets before JUnit builds any instance;
     * built earlier, this would throw on the uninitialized lateinit.
     */
    private val jobs = SkogJobSource(jobStore, AttachmentRepository(File(folder, "attachments.json")), GoServiceFacade(initializer, ServiceHolder()))
    /**
     * Session files go into the test folder through `PlaintextSessionCipher`, and the device-code
     * test reads them back through this store.
     */
    private val vsysIdStore = VsysIdSessionFileStore(folder.path, PlaintextSessionCipher)
    private val vsysIdApi = VsysIdAuthRepository(initializer, VsysIDHandleHolder(), true)
    private val vsysIdSession = VsysIdSessionDataSource(vsysIdStore, vsysIdApi)
    /**
     * One session service is shared by the login repository, both pickers and the logout tests,
     * over the same `goEvents` that the native callback handler is given in `start()`.
     */
    private val session = SkogDataSessionService(users, GoServiceFacade(initializer, ServiceHolder()), jobs, goEvents, CoroutineRunner(),
        vsysIdStore, vsysIdSession, vsysIdApi, VsysIdDesktopBrowserLogin())
    /**
     * Settings persist to a preferences file in the per-test folder, so the selected client starts
     * unset in each test.
     */
    private val settings = SettingsStore(SyncSettingsDataSource(initializer, goEvents),
        PreferenceDataStoreFactory.create { File(folder, "settings.preferences_pb") }, AppInfo(folder))
    private val clients = ClientRepositoryImpl(OrganizationClientsService(initializer), CoroutineRunner())
    /**
     * The team and profile test builds a second source with `contractorSource()` to act as the
     * next start over the same settings.
     */
    private val contractors = contractorSource()

    /**
     * Built with the companion's `online` source, whose `isOnline()` always returns true.
     */
    private val login = SkogDataLoginRepository(LoginUseCase(resources, PortalResolver(resources)), session, events, messages,
        online, settings, clients)

    /** The contractor source as the program makes it, over this test's users, session and settings. */
    private fun contractorSource() = ContractorSource(clients, UserRepository(users), vsysIdSession,
        GoAdminSettingImpl(initializer, CommonDataSourceImpl(), resources), initializer.getDataSource(), CoroutineRunner(), settings)

    private suspend fun loginModel(check: (SkogDataLoginUiModel) -> Boolean) = withTimeout(30_000) {
        login.observeLoginState(ORG).filterIsInstance<ContentState<SkogDataLoginUiModel>>().first { check(it.data) }.data
    }

    @Test
    fun aWrongPasswordIsRefusedAndTheMessageShown() = runBlocking<Unit> {
        // Logs ORG out of the session first, so the screen's first attempt cannot ride on an
        // existing login for it.
        session.logoutUser(ORG, false)
        // The button is found by its resolved label, so the test follows the resource string
        // rather than a tag.
        val loginLabel = resources.resolve(AppStrings.loginText)
        rule.setContent { AppTheme { SkogDataClientLoginScreen(SkogDataLoginViewModel(login, ORG), LoginSkogDataClientKey(ORG), {}, {}, messages) } }
        rule.onNodeWithTag("username").performTextInput("ola")
        rule.onNodeWithTag("password").performTextInput("feil")
        rule.onNodeWithText(loginLabel).performClick()
        // Polls for up to 30 s; `fetchSemanticsNodes` returns an empty list while no error node
        // exists, where `onNodeWithTag` would fail the assertion.
        rule.waitUntil(30_000) { rule.onAllNodesWithTag("error").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("error").assertTextContains("refused", substring = true)
        // A refused login must store no user and select no client.
        assertTrue(users.fetchUsers().isEmpty())
        assertNull(settings.selectedClientOrgNumFlow.first())

        // Replacement clears the wrong password; `performTextInput` would append to it.
        rule.onNodeWithTag("password").performTextReplacement("hemmelig1")
        rule.onNodeWithText(loginLabel).performClick()
        // The successful login's only visible effect on the channel is one back navigation, which
        // shows that the screen closed.
        rule.waitUntil(30_000) { events.backs == 1 }
        assertEquals(listOf("ola"), users.fetchUsers().map { it.userName })
        assertEquals(ORG, settings.selectedClientOrgNumFlow.first())
    }

    @Test
    fun forgotPasswordNeedsTheEmailAndThenAsksTheClient() = runBlocking<Unit> {
        // A second `LoginUseCase` over the same resources supplies the texts the messages are
        // compared with.
        val texts = LoginUseCase(resources, PortalResolver(resources))
        // An empty email yields the forgot-password text, and a non-empty one yields the help
        // text.
        login.handleIntent(ForgetPasswordIntent("", ORG))
        assertEquals(texts.getForgotPasswordText(), messages.message.value?.text)
        login.handleIntent(ForgetPasswordIntent("ola@nordskog.example", ORG))
        assertEquals(texts.getHelpText(), messages.message.value?.text)
    }

    @Test
    fun pickingALoggedInClientSetsItForTheSession() = runBlocking<Unit> {
        // Logs in at the session level, so only ORG has a session and VSYS_ORG has none.
        session.loginSession(userName = "ola", password = "hemmelig1", orgNum = ORG, fromFelLoggUser = false)
        val picker = OrganizationClientPicker(contractors, session, settings, events, messages, resources, CoroutineRunner())
        val pick = PickClientRepository(PickClientSource(PortalResolver(resources), resources, true), events, clients, UserRepository(users),
            settings, contractors, vsysIdSession, picker, messages, ContractorOrderRepository(initializer, ServiceHolder()), vsysIdApi)

        // Picking the organisation without a session shows the access-missing message for its
        // given name and leaves the selected client unset.
        pick.handleIntent(PickCalleLorClientAction(VSYS_ORG, "Fjellvik VSYS"))
        assertEquals(resources.clientAccessMissing("Fjellvik VSYS"), messages.message.value?.text)
        assertNull(settings.selectedClientOrgNumFlow.first())

        // Picking the logged-in ORG selects it, and by then two back navigations have been
        // recorded in all.
        pick.handleIntent(PickCalleLorClientAction(ORG, "Skogdata"))
        assertEquals(ORG, settings.selectedClientOrgNumFlow.first())
        assertEquals(2, events.backs)
    }

    @Test
    fun thePickerFollowsASecondOrganisationsLoginAndLogout() = runBlocking<Unit> {
        // Each `first` with a predicate keeps collecting `clientAccess` until the set matches
        // exactly, and the timeout bounds that wait.
        login.handleIntent(Login("ola", "hemmelig1", ORG, ""))
        val picker = OrganizationClientPicker(contractors, session, settings, events, messages, resources, CoroutineRunner())
        withTimeout(30_000) { picker.clientAccess.first { it == setOf(ORG) } }
        login.handleIntent(Login("per", "fjellvik1", VSYS_ORG, ""))
        withTimeout(30_000) { picker.clientAccess.first { it == setOf(ORG, VSYS_ORG) } }
        // After the forced logout, the `PickClientRepository` built next must still list VSYS_ORG,
        // with `loggedIn` false.
        session.logoutAsync(VSYS_ORG, isForced = true)
        val pick = PickClientRepository(PickClientSource(PortalResolver(resources), resources, true), events, clients, UserRepository(users),
            settings, contractors, vsysIdSession, picker, messages, ContractorOrderRepository(initializer, ServiceHolder()), vsysIdApi)
        // Waits for an emitted model in which VSYS_ORG appears as not logged in; loading and error
        // states are filtered out first.
        withTimeout(30_000) { pick.observeClients(true).filterIsInstance<ContentState<PickClientUiModel>>().first { m -> m.data.clients.any { it.orgNum == VSYS_ORG && !it.loggedIn } } }
    }

    @Test
    fun theChosenOrganisationsLogoutShowsTheTeamsOfTheOneStillLoggedIn() = runBlocking<Unit> {
        login.handleIntent(Login("ola", "hemmelig1", ORG, ""))
        login.handleIntent(Login("per", "fjellvik1", VSYS_ORG, "")) // chosen; its organisation has no machine teams
        // Logging out the organisation that was logged in last must make the contractor source
        // fall back to ORG, whose result carries `TeamRole`.
        session.logoutAsync(VSYS_ORG, isForced = true)
        withTimeout(30_000) { contractors.observeLoginResult().filterIsInstance<FeltBoksLoginSuccess>().first { it.contractorRole() == TeamRole } } // Skogdata's teams
    }

    @Test
    fun theTeamAndProfilePickerSetsTheChosenTeamAndMember() = runBlocking<Unit> {
        login.handleIntent(Login("ola", "hemmelig1", ORG, ""))
        // The team picker gets its own `OrganizationClientPicker` over the same contractors and
        // settings.
        val picker = PickContractorTeamRepository(TeamSource(resources), contractors, events, settings,
            OrganizationClientPicker(contractors, session, settings, events, messages, resources, CoroutineRunner()))
        // Takes only the first emission of `pickFlow` for the type, read as a `ContentState`, and
        // returns its items.
        suspend fun items(type: PickType) = withTimeout(30_000) {
            (picker.pickFlow(PickContractorTeamAndProfileArgument(type)).first() as ContentState<PickResult>).data.items
        }
        // Team 2 is listed by name before anything is selected.
        assertEquals("Lassbærerlag Trysil", items(PickType.Team).single { it.id == 2L }.name)

        // Selecting contractor 2 writes teamId "2" into the core's settings and leaves only team 2
        // checked; the member list then holds that team's members only.
        picker.handleIntent(SelectContractor(2, true))
        assertEquals("2", standInSetting("teamId"))
        assertEquals(listOf(2L), items(PickType.Team).filter { it.checked }.map { it.id })
        val members = items(PickType.TeamMember).map { it.name }
        assertTrue("Kari Lien" in members && "Ola Nordmann" !in members)

        // Selecting profile 2 writes teamMemberId "2" and checks only member 2.
        picker.handleIntent(SelectProfile(2))
        assertEquals("2", standInSetting("teamMemberId"))
        assertEquals(listOf(2L), items(PickType.TeamMember).filter { it.checked }.map { it.id })
        // Three back navigations are expected at this point.
        assertEquals(3, events.backs) // the login's and the two pickers'

        // The next start has the choice from the settings store; the settings page shows it.
        val next = contractorSource()
        // A fresh source over the same settings must report `MultipleTeams` carrying the kept team
        // and member, with `NoContractorRole`.
        val shown = withTimeout(30_000) { next.observeLoginResult().filterIsInstance<FeltBoksLoginSuccess>().first { it.teamAccess is MultipleTeams } }
        assertEquals("Lassbærerlag Trysil" to "Kari", (shown.teamAccess as MultipleTeams).team.name to shown.teamAccess.selectedTeamMember?.firstName)
        assertEquals(NoContractorRole, shown.contractorRole())

        // The core is told the kept choice of the client chosen: none for another one, this one's when it is chosen again.
        val told = launch { next.contractors().collect {} }
        login.handleIntent(Login("per", "fjellvik1", VSYS_ORG, ""))
        // Logging into VSYS_ORG makes it the chosen client, so this polls every 100 ms, for up to
        // 30 s, until the core's teamId reads "0".
        withTimeout(30_000) { while (standInSetting("teamId") != "0") delay(100) }
        // Selecting ORG again must bring back both kept ids, "2" and "2".
        settings.setSelectedOrgNum(ORG)
        withTimeout(30_000) { while (standInSetting("teamId") != "2" || standInSetting("teamMemberId") != "2") delay(100) }
        // `runBlocking` waits for its children, so the test would not return while this collector
        // still runs.
        told.cancel()
    }

    @Test
    fun aSecondOrganisationsLoginAsksForItsMachineTeam() = runBlocking<Unit> {
        login.handleIntent(Login("per", "fjellvik1", VSYS_ORG, ""))
        // Each `first()` below collects `contractors()` anew and takes the first role that passes.
        val roles = contractors.contractors().filterIsInstance<FeltBoksLoginSuccess>().map { it.contractorRole() }
        assertEquals(NoContractorRole, withTimeout(30_000) { roles.first() }) // its organisation has no machine teams
        login.handleIntent(Login("ola", "hemmelig1", ORG, ""))
        // After ORG logs in, a `TeamRole` result must appear.
        withTimeout(30_000) { roles.first { it == TeamRole } }
    }

    @Test
    fun aSkogDataLogoutForgetsTheUserDeletesTheAssignmentsAndLogsTheCoreOut() = runBlocking<Unit> {
        session.loginSession(userName = "ola", password = "hemmelig1", orgNum = ORG, fromFelLoggUser = false)
        // A saved job for ORG gives the logout something to delete.
        jobStore.save(JobRecord(ORG, "A-1001", "Hogst"))
        assertTrue(session.fetchOrganizations().any { it.endpoint.orgNum == ORG })
        // The forced logout must forget the user, empty ORG's job list and drop ORG from the
        // session's organisations.
        session.logoutAsync(ORG, isForced = true)
        assertTrue(users.fetchUsers().isEmpty())
        assertTrue(jobStore.getAll(ORG).list().isEmpty())
        assertTrue(session.fetchOrganizations().none { it.endpoint.orgNum == ORG })
    }

    @Test
    fun aSkogDataLogoutLeavesNoCurrentJobOfItsOrganisation() = runBlocking<Unit> {
        session.loginSession(userName = "ola", password = "hemmelig1", orgNum = ORG, fromFelLoggUser = false)
        jobStore.save(JobRecord(ORG, "A-1002", "Rønningen tynning"))
        // The current job is set on the store directly and read back through `jobs.currentJob()`
        // after the logout.
        jobStore.currentJob = jobs.findJob("A-1002", ORG)
        session.logoutAsync(ORG, isForced = true)
        assertNull(jobs.currentJob()) // the job menu goes back to the list without one
    }

    @Test
    fun settingsPlusListsAnOrganisationRightAfterItsLogout() = runBlocking<Unit> {
        login.handleIntent(Login("ola", "hemmelig1", ORG, ""))
        login.handleIntent(Login("per", "fjellvik1", VSYS_ORG, ""))
        val picker = OrganizationClientPicker(contractors, session, settings, events, messages, resources, CoroutineRunner())
        // Both organisations must be in `clientAccess` before one of them is logged out.
        withTimeout(30_000) { picker.clientAccess.first { it == setOf(ORG, VSYS_ORG) } }
        session.logoutAsync(VSYS_ORG, isForced = true)
        val plus = PickClientRepository(PickClientSource(PortalResolver(resources), resources, true), events, clients, UserRepository(users),
            settings, contractors, vsysIdSession, picker, messages, ContractorOrderRepository(initializer, ServiceHolder()), vsysIdApi)
        // With the `false` flag, VSYS_ORG only has to be listed; its `loggedIn` flag is not
        // checked.
        withTimeout(30_000) { plus.observeClients(false).filterIsInstance<ContentState<PickClientUiModel>>().first { m -> m.data.clients.any { it.orgNum == VSYS_ORG } } }
    }

    @Test
    fun theFeltLoggLogoutLogsOutOfEveryOrganisationAndForgetsTheTeam() = runBlocking<Unit> {
        session.loginSession(userName = "ola", password = "hemmelig1", orgNum = ORG, fromFelLoggUser = false)
        // Selecting contractor 1 first gives the logout a team to forget.
        contractors.setSelectedContractor(1, true)
        FeltLoggLogoutViewModel(session, UserRepository(users), vsysIdSession, contractors, events).startLogout()
        // The logout's end is seen only through the channel, so this polls `navigated` every 50 ms
        // for up to 30 s.
        withTimeout(30_000) { while (events.navigated.isEmpty()) delay(50) }
        // The only navigation recorded must be to `FeltLoggLogin`, clearing the stack with no
        // close button.
        assertEquals(listOf<AppMessage>(FeltLoggLogin(clearStack = true, showCloseButton = false)), events.navigated)
        assertTrue(users.fetchUsers().isEmpty())
        assertTrue(session.fetchOrganizations().none { it.endpoint.orgNum == ORG })
        // The team selection is reset in the core to "0".
        assertEquals("0", standInSetting("teamId"))
    }

    @Test
    fun theDeviceCodeLoginShowsItsCodeAndFinishesOnceApproved() = runBlocking<Unit> {
        val config = VsysIDConfig.forRedirectUri("https://apps.vendor.example/vsysid/callback")
        // A scope store that ignores saved scopes and session changes, so the coordinator needs no
        // storage of its own for them.
        val scopes = object : VsysIdScopeStore {
            override suspend fun saveScopes(scopes: Set<String>) = Unit
            override suspend fun onSessionChanged(username: String) = Unit
        }
        // The lambda supplies the user name, and `BridgeVsysIDDeviceLogin` serves as the
        // coordinator's token store.
        val coordinator = VsysIDLoginCoordinator(vsysIdApi, vsysIdStore, config, VsysIdDesktopBrowserLogin(), scopes, { "feltlogg-user" },
            tokenStore = BridgeVsysIDDeviceLogin(vsysIdApi, config))
        val manager = VsysIdLoginManager(JobReportBuilder(resources), vsysIdSession, clients, settings, events, messages, coordinator, session,
            VsysIdLegacyLoginRetirement(vsysIdSession, VsysIDContractorActivation(vsysIdApi, vsysIdSession) { "feltlogg-user" }, UserRepository(users), session, vsysIdApi),
            UserRepository(users))

        // Started before `StartLogin`, so the collection is already in place when `handleAction`
        // suspends; it waits for the first state with a non-null `deviceLogin`.
        val shown = async { withTimeout(30_000) { manager.observeAccessStateForTest().first { it.deviceLogin != null }.deviceLogin!! } }
        withTimeout(30_000) { manager.handleAction(StartLogin, VSYS_ORG) }
        val code = shown.await()
        assertEquals("https://id.vsys.example/device", code.verificationUri)
        // The user code shown must be eight characters long.
        assertEquals(8, code.userCode.length)
        assertEquals(1, events.backs)
        // The login activates VSYS_ORG alone in the stored session, selects it as client and
        // closes the page once.
        assertEquals(setOf(VSYS_ORG), vsysIdStore.readSession().activatedOrgNums)
        assertEquals(VSYS_ORG, settings.selectedClientOrgNumFlow.first())

        // Revoking the session for VSYS_ORG must remove the stored tokens.
        session.revokeVsysIdSession(listOf(VSYS_ORG), false)
        assertNull(vsysIdStore.loadTokens())
    }

    /**
     * Drops non-content states and unwraps `data`, so callers read `VsysIDLoginUiModel` values
     * directly.
     */
    private fun VsysIdLoginManager.observeAccessStateForTest() =
        observeAccessState().filterIsInstance<ContentState<VsysIDLoginUiModel>>().let { flow -> kotlinx.coroutines.flow.flow { flow.collect { emit(it.data) } } }

    /** Leaves the native core's stand-in with no organisation logged in, as the other tests expect. */
    @After
    fun logOut() = runBlocking {
        // Uses a fresh facade over the shared initializer, since this runs after the instance's
        // own objects have served their test.
        GoServiceFacade(initializer, ServiceHolder()).run { logoutSkogdataClient(ORG); logoutSkogdataClient(VSYS_ORG) }
    }

    /**
     * Reads a key from the settings map held by `FeltloggStandIn.current`'s store; the `!!` fails
     * the test when there is no current instance.
     */
    private fun standInSetting(key: String) = FeltloggStandIn.current!!.store.read { settings[key] }

    /** The navigation host's channel: counts the pages left. */
    private class RecordingEvents : EventChannel {
        /**
         * Incremented by each `navigateBack`; tests compare it with an exact expected count.
         */
        var backs = 0
        /**
         * Keeps every navigation in order, so a test can assert the full list.
         */
        val navigated = mutableListOf<AppMessage>()
        override val navigationFlow = MutableSharedFlow<AppMessage>()
        override fun navigate(navigation: AppMessage) { navigated += navigation }
        override fun clearEvents() = Unit
        override fun navigateHome() = Unit
        override fun navigateBack() { backs++ }
    }

    companion object {
        /**
         * These two organisations are the ones `logOut()` logs out after each test.
         */
        private const val ORG = "910000001"
        private const val VSYS_ORG = "910000002"
        /**
         * A single flow shared by the bridge's callback handler and each instance's session and
         * settings sources.
         */
        private val goEvents = EventFlow()
        /**
         * Reports online unconditionally, while `connectivity()` delegates to a new
         * `CommonDataSourceImpl`.
         */
        private val online = object : no.callelor.library.feature.common.datasource.CommonDataSource {
            override fun isOnline() = true
            override fun connectivity() = CommonDataSourceImpl().connectivity()
        }
        /**
         * Set in `start()` and then shared by every test in the class.
         */
        private lateinit var initializer: GoInitializer

        @BeforeClass
        @JvmStatic
        fun start() {
            // The bridge's callbacks publish into `goEvents`.
            val bridge = GoNativeBridge(GoCallbackHandler(goEvents, JobStatusReporter(), no.callelor.common.model.map.MapLayerRepository(), ResourceProvider()), GoLocationHolder())
            initializer = GoInitializer(GoInitData(Files.createTempDirectory("feltlogg").toString(), "test", "test", "DEBUG", "test"), bridge, ResourceProvider(), BackendClient(bridge))
            // Called once for the class, so the core's state carries across tests.
            initializer.initialize()
        }
    }
}

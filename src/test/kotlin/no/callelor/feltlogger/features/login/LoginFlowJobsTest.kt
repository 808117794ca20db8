/*
 * Drives the login, onboarding, client-picker, team-picker and logout screens in Compose UI tests
 * through the program's Koin modules and navigation. Each test starts the modules through
 * AppHarness, replaces the back stack with the keys it needs, renders the navigation, and then
 * waits on visible text, test tags or the back stack. The core's sessions outlast a single test,
 * so each test begins by removing both organisations' credentials, and the class does the same
 * when it ends. Checks on server-side data go through store(), which reads the data held by
 * FeltloggStandIn.current. All waits go through until(), which reports the back stack when a wait
 * times out.
 */
package no.callelor.feltlogger.features.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.navigation3.runtime.NavKey
import app.resources.AppStrings
import app.resources.ResourceEnvironment
import featureresources.KeyLocale
import featureresources.getClients
import app.resources.Res
import app.resources.login as loginText
import app.resources.vsysid_login_button
import appresources.ExportKeys
import appresources.ResourceKeys
import java.util.Locale
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.model.events.EventChannel
import no.callelor.designsystem.compose.ui.AppTheme
import no.callelor.feltlogger.app.AppHarness
import no.callelor.feltlogger.app.AppHarness.backStack
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.vsysid.VsysIdLoginNoticeSender
import no.callelor.feltlogger.debuginfo.AppStartupLauncher
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickType
import no.callelor.feltlogger.features.job.access.VsysIdLoginManager
import no.callelor.feltlogger.features.job.access.action.StartLogin
import no.callelor.feltlogger.features.navigation2.*
import no.callelor.library.app.AppServices
import no.callelor.standin.feltlogg.FeltloggStandIn
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.datasources.vsysid.VsysIDSessionStore
import org.koin.mp.KoinPlatform
import no.callelor.feltlogger.datasources.vsysid.VsysIDGoSessionSeeder
import no.callelor.feltlogger.datasources.vsysid.VsysIDHandleHolder
import no.callelor.library.crashlytics.CalleLorCrashlytics
import no.callelor.library.device.permissions.PermissionAndSystemSettingRequester
import resources.Res as Texts
import resources.login_join_continue_legacy
import resources.locationStatus
import resources.login_join_continue_vsysid
import resources.onBoardingLoginButton

/** The login and session jobs, each opened through the program's Koin modules and navigation over the native stand-in. */
class LoginFlowJobsTest {
    /**
     * A new Compose rule for each test. show() sets its content, and every wait goes through it.
     */
    @get:Rule val rule = createComposeRule()

    /**
     * The extra module is loaded before logging out, because logOutOfTheCore resolves
     * GoServiceFacade from the Koin started here.
     */
    @Before fun start() {
        AppHarness.start().loadModules(listOf(navigationNeeds))
        logOutOfTheCore()
    }

    /**
     * Stops the Koin started by start(), so the next test builds every singleton again.
     */
    @After fun stop() = AppHarness.stop()

    @Test
    fun theOnboardingPagerEndsInTheFeltLoggLogin() {
        // The button's text is resolved through the same ResourceProvider the screen uses, so the
        // string matched below is the one the screen shows.
        val login = runBlocking { koin.get<ResourceProvider>().resolve(AppStrings.onBoardingLoginButton) }
        show(OnBoardingKey)
        // Swipes left at most eight times and stops once the button's text is visible. waitForIdle
        // lets each page settle before the next check.
        repeat(8) { if (!shows(login)) { rule.onRoot().performTouchInput { swipeLeft() }; rule.waitForIdle() } }
        // onFirst, because the text can match more than one node.
        rule.onAllNodesWithText(login).onFirst().performClick()
        until { backStack.last() is FeltLoggLoginKey && shows("Log in to FeltLogg") }
    }

    @Test
    fun theFeltLoggLoginGoesOnToTheJobsOnceLoggedIn() {
        logIn()
        // PickJobKey sits under the onboarding and login keys, so closing both should leave only
        // the job list.
        show(PickJobKey, OnBoardingKey, FeltLoggLoginKey(), panes = true)
        until { shows("Go to the jobs") }
        // Clicking this drops the onboarding and login keys; the next wait checks that exactly
        // PickJobKey remains.
        rule.onNodeWithText("Go to the jobs").performClick()
        // the onboarding and login pages close; with no job picked yet, the job menu leaves the job list to pick one
        until { backStack.toList() == listOf(PickJobKey) && shows("Jobs") }
    }

    @Test
    fun theOnboardingsLocationStatusOpensTheClientPickerOverTheJobs() {
        val locationStatus = runBlocking { koin.get<ResourceProvider>().resolve(AppStrings.locationStatus) }
        show(PickJobKey, OnBoardingKey, panes = true)
        repeat(8) { if (!shows(locationStatus)) { rule.onRoot().performTouchInput { swipeLeft() }; rule.waitForIdle() } }
        rule.onAllNodesWithText(locationStatus).onFirst().performClick()
        // The client's tag appears only once the client list has loaded, so this waits both for
        // the navigation and for the data.
        until { backStack.toList() == listOf(PickJobKey, PickSkogDataClientKey(true, true)) && rule.onAllNodesWithTag("client-$ORG").fetchSemanticsNodes().isNotEmpty() }
        // Passing the location status also records that the onboarding was shown.
        assertTrue(runBlocking { koin.get<SettingsStore>().onboardingShownFlow.first() }) // the next start goes past the onboarding
    }

    @Test
    fun pickingAClientNotLoggedInAsksHowToLogInAndOpensItsLogin() {
        // Resolved from the string resources so it matches the method picker's button.
        val legacy = runBlocking { getString(Texts.string.login_join_continue_legacy) }
        // The picker is opened over the login, with no client logged in because start() removed
        // both credentials.
        show(FeltLoggLoginKey(), PickSkogDataClientKey())
        until { rule.onAllNodesWithTag("client-$ORG").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("client-$ORG").performClick()
        // the core asks for VSYS-ID where it can be had, so the user picks the login method first
        until { backStack.last() == PickVsysIDLoginMethodKey(ORG) && shows(legacy) }
        rule.onNodeWithText(legacy).performClick()
        // The password form counts as open once its username field is on screen.
        until { backStack.last() == LoginSkogDataClientKey(ORG) && rule.onAllNodesWithTag("username").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theJobsPagesClientPickerListsTheLoggedInClientAndPicksIt() {
        logIn()
        show(PickJobKey)
        // The client's name on the jobs page shows once the logged-in client has loaded; clicking
        // it opens the client picker.
        until { shows("Skogdata") }
        rule.onAllNodesWithText("Skogdata").onFirst().performClick()
        val heading = runBlocking { koin.get<ResourceProvider>().resolve(getClients(KeyLocale)) }
        // The picker must mark ORG as logged in, also list VSYS_ORG, and show its heading, all
        // before it is tapped.
        until { backStack.last() == PickSkogDataClientKey(showClientLoggedIn = true) && shows("$ORG · logged in") && shows(VSYS_ORG) && shows(heading) }
        rule.onNodeWithTag("client-$ORG").performClick()
        until { backStack.last() == PickJobKey }
        // The pick must be stored in settings, not only trigger navigation.
        assertEquals(ORG, runBlocking { koin.get<SettingsStore>().selectedClientOrgNumFlow.first() })
    }

    @Test
    fun theSkogDataClientLoginLogsTheUserInAndCloses() {
        // The whole chain of pickers is on the back stack, so the wait below can check that the
        // login closes it down to PickJobKey.
        show(PickJobKey, PickSkogDataClientKey(), PickVsysIDLoginMethodKey(ORG), LoginSkogDataClientKey(ORG))
        until { shows("Skogdata") } // the client's name: the form is filled in once it has come
        // key by key, each one before the view model's state has come back with the one before
        "ola".forEach { rule.onNodeWithTag("username").performTextInput("$it") }
        "hemmelig1".forEach { rule.onNodeWithTag("password").performTextInput("$it") }
        // Checked after the per-character input, while the password is still being entered.
        assertEquals("ola", rule.onNodeWithTag("username").fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
        // the login button sends the form's state, which comes back from the view model a moment later
        until { listOf("username", "password").map { rule.onNodeWithTag(it).fetchSemanticsNode().config[SemanticsProperties.EditableText].length } == listOf(3, 9) }
        // The button's label is resolved from resources, like the other texts the test clicks.
        rule.onNodeWithText(runBlocking { koin.get<ResourceProvider>().resolve(AppStrings.loginText) }).performClick()
        until { backStack.toList() == listOf(PickJobKey) } // the login closes with the pickers it was opened from
        // The new session must appear in the server-side data.
        assertTrue(store { logins.any { it.orgNum == ORG } })
    }

    @Test
    fun theTeamPickerSetsTheTeamInTheCore() {
        logIn()
        show(FeltLoggLoginKey(), PickContractorTeamAndProfileKey(PickType.Team))
        // Chooses a team of ORG that is not the one currently set, so the final check can pass
        // only through the click. Ids are compared as strings because settings holds strings.
        val team = store { teams.first { it.orgNum == ORG && it.id.toString() != settings["teamId"] } }
        until { shows(team.name) }
        rule.onNodeWithText(team.name).performClick()
        // Waits until the server-side settings record the clicked team.
        until { store { settings["teamId"] } == team.id.toString() }
    }

    @Test
    fun theLoginsContractorRoleOpensTheTeamAndThenTheProfilePicker() {
        // Picks a team that has more than one member.
        val team = store { teams.first { team -> team.orgNum == ORG && members.count { team.id in it.teamIds } > 1 } }
        // The first member of that team, whose first name is clicked in the member picker.
        val member = store { members.first { team.id in it.teamIds } }
        logIn()
        show(FeltLoggLoginKey())
        // the map screen has the main view model start the role handling once the navigation runs
        val roles = CoroutineScope(Dispatchers.Default).launch { koin.get<AppStartupLauncher>().launch() }
        try {
            until { backStack.last() == PickContractorTeamAndProfileKey(PickType.Team) && shows(team.name) }
            rule.onNodeWithText(team.name).performClick()
            until { backStack.last() == PickContractorTeamAndProfileKey(PickType.TeamMember) && shows(member.firstName) }
            // substring = true, because the name may be shown with more than the first name.
            rule.onNodeWithText(member.firstName, substring = true).performClick()
            // Both ids must be in the settings before the test ends.
            until { store { settings["teamId"] == team.id.toString() && settings["teamMemberId"] == member.userId.toString() } }
        } finally {
            roles.cancel()
        }
    }

    @Test
    fun aPasswordLoginToAnOrganisationOnVsysIdBringsTheLoginUpdatedNotice() {
        // A password login to the VSYS_ORG organisation, which the notice sender should report.
        logIn("per", "fjellvik1", VSYS_ORG)
        show(FeltLoggLoginKey())
        runBlocking { koin.get<VsysIdLoginNoticeSender>().notifyLegacyLogins() } // as at each start
        // The notice's key must come up with the organisation's number and name.
        until { backStack.last() == VsysIDLoginUpdatedKey(VSYS_ORG, "Fjellvik VSYS") }
    }

    @Test
    fun choosingVsysIdAsLoginMethodOpensTheVsysIdLogin() {
        val vsysId = runBlocking { getString(Texts.string.login_join_continue_vsysid) }
        // The method picker is shown on its own, for the VSYS_ORG organisation.
        show(PickVsysIDLoginMethodKey(VSYS_ORG))
        until { shows(vsysId) }
        rule.onNodeWithText(vsysId).performClick()
        // The VSYS login key for the same organisation must be pushed.
        until { backStack.last() == LoginVsysIDClientKey(VSYS_ORG) }
    }

    @Test
    fun theVsysIdDeviceLoginShowsItsCodeAndSelectsTheClientOnceApproved() {
        val button = runBlocking { getString(Res.string.vsysid_login_button) }
        show(FeltLoggLoginKey(), LoginVsysIDClientKey(VSYS_ORG))
        until { shows(button) }
        rule.onNodeWithText(button).performClick()
        // The device code is shown once the login has started.
        until { rule.onAllNodesWithTag("userCode").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("verificationUri").assertExists()
        // A longer wait, as approval has to arrive before the login key leaves the back stack.
        until(30_000) { LoginVsysIDClientKey(VSYS_ORG) !in backStack }
        // Once approved, the organisation is stored as the selected client.
        assertEquals(VSYS_ORG, runBlocking { koin.get<SettingsStore>().selectedClientOrgNumFlow.first() })
    }

    @Test
    fun updatingFromTheLoginUpdatedNoticeOpensTheVsysIdLogin() {
        // Uppercased with Locale.ROOT to match the button's text.
        val update = runBlocking { getString(ExportKeys.updateButtonLabel(ResourceKeys)) }.uppercase(Locale.ROOT)
        show(FeltLoggLoginKey(), VsysIDLoginUpdatedKey(VSYS_ORG, "Fjellvik VSYS"))
        until { shows(update) }
        rule.onNodeWithText(update).performClick()
        // The update must push the VSYS login for the same organisation.
        until { backStack.last() == LoginVsysIDClientKey(VSYS_ORG) }
    }

    @Test
    fun loggingTheFeltLoggUserOutEndsEverySessionAndOpensTheLogin() {
        logIn()
        show(FeltLoggLoginKey(), LogOutFeltLoggKey)
        until { shows("Log out") }
        rule.onNodeWithText("Log out").performClick()
        // The login reopens without a close button.
        until { backStack.last() == FeltLoggLoginKey(showCloseButton = false) }
        // Every session is gone from the server-side data, not only ORG's.
        assertTrue(store { logins.isEmpty() })
    }

    @Test
    fun loggingTheSkogDataClientOutEndsItsSessionAndClosesTheDialog() {
        // The empty-list text the job list shows once no client is logged in.
        val noClients = runBlocking { koin.get<ResourceProvider>().resolve(AppStrings.getNoClientsLoggedIn(ResourceEnvironment)) }
        logIn()
        show(PickJobKey, LogOutSkogDataKey("Skogdata", ORG))
        until { shows("OK") }
        rule.onNodeWithText("OK").performClick()
        // Waits for both the session's removal and the dialog's key leaving the back stack.
        until { store { logins.none { it.orgNum == ORG } } && backStack.toList().none { it is LogOutSkogDataKey } }
        until { shows(noClients) } // the job list leaves the client that was picked
    }

    @Test
    fun loggingOutOfVsysIdRevokesItsTokens() {
        // Starts the VSYS login directly through the manager, with no screen, to obtain a session.
        runBlocking { koin.get<VsysIdLoginManager>().handleAction(StartLogin, VSYS_ORG) }
        // The login ends by emitting a navigation message; waiting for it means the tokens are
        // stored.
        runBlocking { withTimeout(5_000) { koin.get<EventChannel>().navigationFlow.first() } } // the login's close
        // !! fails the test if no session was stored.
        val session = runBlocking { koin.get<VsysIDSessionStore>().sessionTokens.first()!! }
        show(FeltLoggLoginKey(), LogOutVsysIDKey("per.fjellvik@vsys.example", listOf("Fjellvik VSYS"), listOf(VSYS_ORG)))
        until { shows("OK") }
        rule.onNodeWithText("OK").performClick()
        // The grant with this session's refresh token must be gone from the server-side data.
        until { store { vsysIdGrants.none { it.refreshToken == session.refreshToken } } && backStack.toList().none { it is LogOutVsysIDKey } }
    }

    /**
     * A getter, so each use fetches the current Koin, which AppHarness starts again for every
     * test.
     */
    private val koin get() = KoinPlatform.getKoin()

    /**
     * Runs the reader on the store of FeltloggStandIn.current; !! fails the test when there is
     * none.
     */
    private fun <T> store(read: no.callelor.standin.feltlogg.StoreData.() -> T) = FeltloggStandIn.current!!.store.read(read)

    /** Logs a seeded user in, and lets the login's close go by before a page opens. */
    private fun logIn(user: String = "ola", password: String = "hemmelig1", orgNum: String = ORG) {
        // Logs the user in with the given credentials; the defaults are ORG's seeded user.
        AppHarness.logIn(user, password, orgNum)
        // Without this wait, the login's close message could reach a page opened afterwards and
        // navigate it away.
        runBlocking { withTimeout(5_000) { koin.get<EventChannel>().navigationFlow.first() } }
    }

    /**
     * Substring matching, so text inside longer labels also counts.
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Any failure from waitUntil is turned into an AssertionError whose message shows the back
     * stack at that moment.
     */
    private fun until(millis: Long = 30_000, condition: () -> Boolean) = try { rule.waitUntil(millis, condition) } catch (e: Throwable) { throw AssertionError("back stack: ${backStack.toList()}", e) }

    /** The program's navigation with its navigation services, which turn the screens' navigation messages into keys. */
    @Composable
    private fun Program(panes: Boolean) {
        // LaunchedEffect(Unit) starts the services once, when Program first enters the
        // composition.
        LaunchedEffect(Unit) {
            val services = koin.get<AppServices>()
            // On the UI thread, as in the program: each navigation message then changes the back stack between two frames.
            withContext(Dispatchers.Main) {
                // The arguments come from the current Koin, apart from the back stack and two of
                // the AppServices.
                navigationServices(koin.get(), backStack, koin.get(), koin.get(), koin.get(), services.permissions, koin.get(), koin.get(),
                    services.analytics, koin.get())
            }
        }
        // Draws the back stack's keys, in panes when asked.
        AppHarness.Navigation(panes)
    }

    private fun show(vararg keys: NavKey, panes: Boolean = false) {
        // Drops events left over from earlier steps, so they cannot move the back stack that is
        // set next.
        koin.get<EventChannel>().clearEvents()
        // Replaces the back stack before the content is set, so the first frame already shows the
        // given keys.
        backStack.clear()
        backStack.addAll(keys)
        rule.setContent { AppTheme { Program(panes) } }
        // Waits until the first frame and the effect started above have settled.
        rule.waitForIdle()
    }

    companion object {
        /** The stand-in core lives as long as the JVM: each test starts, and the class ends, with no organisation logged in. */
        private fun logOutOfTheCore() = runBlocking {
            // Removes both organisations' credentials, so a login from one test never carries over
            // into the next.
            KoinPlatform.getKoin().get<GoServiceFacade>().run { removeLegacySkogdataCredential(ORG); removeLegacySkogdataCredential(VSYS_ORG) }
        }

        /**
         * Koin is stopped after every test, so it is started again to reach GoServiceFacade, then
         * stopped once more.
         */
        @AfterClass @JvmStatic fun leaveTheCore() {
            AppHarness.start()
            logOutOfTheCore()
            AppHarness.stop()
        }

        /** What the map screen's navigation services take; startfix registers the same in diModule. */
        private val navigationNeeds = module {
            // singleOf builds each class from its constructor with parameters resolved from Koin,
            // one instance each.
            singleOf(::CalleLorCrashlytics)
            singleOf(::PermissionAndSystemSettingRequester)
            singleOf(::AppServices)
            singleOf(::VsysIDHandleHolder)
            singleOf(::VsysIDGoSessionSeeder)
        }

        private const val ORG = "910000001"
        /**
         * A second organisation, used for the VSYS login tests.
         */
        private const val VSYS_ORG = "910000002"
    }
}

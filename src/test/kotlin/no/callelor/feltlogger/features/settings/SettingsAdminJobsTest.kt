/*
 * Drives the settings page, the job list's control-file reminder and the organisation admin pages
 * through the program's navigation. Each test checks both what the screens show and what reaches
 * the core's store. Every test starts the harness and logs in with the login's navigation event
 * cleared, then places keys on AppHarness.backStack through showWithEffects, whose
 * NavigationEffects composable runs navigationServices while the content is shown. Most texts are
 * resolved through ResourceProvider, so they follow the current language. The store helper reads
 * FeltloggStandIn's StoreData to confirm what a click changed. The waiting, login and show helpers
 * at the end are internal, so other test files in the module can use them.
 */
package no.callelor.feltlogger.features.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation3.runtime.NavKey
import no.callelor.common.model.events.EventChannel
import no.callelor.designsystem.compose.ui.AppTheme
import no.callelor.feltlogger.app.AppHarness
import no.callelor.feltlogger.datasources.vsysid.VsysIDConfig
import no.callelor.feltlogger.datasources.vsysid.VsysIDGoSessionSeeder
import no.callelor.feltlogger.datasources.vsysid.VsysIDHandleHolder
import no.callelor.feltlogger.features.navigation2.AdminEditTeamKey
import no.callelor.feltlogger.features.navigation2.AdminOverviewKey
import no.callelor.feltlogger.features.navigation2.SettingsKey
import no.callelor.feltlogger.features.navigation2.navigationServices
import no.callelor.feltlogger.features.settings.settings.HighlightNone
import no.callelor.feltlogger.features.settings.settings.SettingsArguments
import no.callelor.library.crashlytics.CalleLorCrashlytics
import no.callelor.library.device.permissions.PermissionAndSystemSettingRequester
import org.junit.After
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.features.navigation2.FeltBoksProblemKey
import no.callelor.feltlogger.features.settings.warning.WarningType
import resources.Res
import resources.wiFiControlDisabledMessage
import uiresources.Res as UiRes
import uiresources.openSettings
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.koin.mp.KoinPlatform
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import app.resources.AppStrings
import app.resources.ResourceEnvironment
import androidx.compose.ui.test.assertTextContains
import app.resources.Res as AppRes
import app.resources.enable_sync_now_success
import app.resources.vsysid_login_button
import appresources.StringKeys
import app.resources.StringResources
import appresources.harvesterCalibration
import appresources.lastReported
import appresources.noControlFileUploaded
import no.callelor.library.flow.MachineSettingsRepository
import appresources.getVsysIdBadge
import appresources.mapGraphicsBlending
import commonresources.CommonResourceKeys
import commonresources.logOut
import featureresources.getClients
import java.io.File
import java.util.Locale
import kotlin.test.assertEquals
import no.callelor.common.model.language.changeLanguage
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.feltlogger.debuginfo.GnssReceiverManager
import no.callelor.feltlogger.features.navigation2.FeltLoggLoginKey
import no.callelor.feltlogger.features.settings.settings.AppRestarter
import no.callelor.feltlogger.features.settings.settings.AppearanceSettingsBuilder
import no.callelor.standin.feltlogg.FeltloggStandIn
import no.callelor.standin.feltlogg.StoreData
import org.jetbrains.compose.resources.StringResource
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import resources.KeyLocale
import resources.dataProcessorAgreementTitle
import resources.language_label
import resources.removeLabelKey
import resources.subtitleKey
import sharedresources.ResourceKeys
import no.callelor.common.model.language.restoreLanguage
import app.resources.PageStrings
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.remote.ControlFileReminderCheck
import no.callelor.feltlogger.datasources.remote.NotesStore
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.navigation2.PickJobKey
import kotlinx.coroutines.flow.first
import no.callelor.feltlogger.datasources.ConveyorUpdateDataSource
import no.callelor.feltlogger.datasources.ConveyorUpdateState
import no.callelor.feltlogger.datasources.contractor.ContractorSource
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.library.feature.common.format.DateFormatter
import resources.AppStringsPart2

/** The settings page and the organisation admin, opened through the program's navigation over the stand-in core. */
class SettingsAdminJobsTest {
    @get:Rule val rule = createComposeRule()

    /**
     * This is the rule extension defined below, not AppHarness.logIn alone: it also clears the
     * navigation event the login leaves behind.
     */
    @Before fun start() { AppHarness.start(); rule.logIn() }
    @After fun stop() = AppHarness.stop()

    @Test
    fun aSettingsSwitchIsSavedAndTheDeveloperPagesShow() {
        rule.showSettings()
        // The switch is found by its tag, and performScrollTo comes first because the row may lie
        // below the visible part of the page.
        rule.onNodeWithTag("toggle:Developer mode").performScrollTo().performClick()
        // A page that is listed only in developer mode appearing is the proof that the switch took
        // effect.
        rule.waitForText("Design - Colors")
    }

    @Test
    fun theOrganisationCardShowsItsAgreementAndTheSwitchReachesTheCore() {
        // The flag is read before the click and the test waits for its inverse, so it works
        // whichever way earlier tests left it.
        val before = agreement(ORG)
        rule.showSettings()
        // Waiting for the organisation card's heading makes sure the card is built before its
        // agreement row is clicked.
        rule.waitForText("Skogdata")
        // Clicking the agreement row flips the stored flag; the wait below passes once the store
        // holds the opposite of before.
        rule.onNodeWithText(text(ResourceKeys.dataProcessorAgreementTitle)).performScrollTo().performClick()
        rule.waitUntil(30_000) { agreement(ORG) == !before }
    }

    @Test
    fun aControlFilePickedFromTheJobListsReminderIsUploadedItsReportShowsAndTheReminderGoes() {
        // A temporary machine directory holding one control file under HQC gives the upload step a
        // file to list.
        val machine = kotlin.io.path.createTempDirectory("machine").toFile()
        File(machine, "HQC/kontroll.hqc").apply { parentFile.mkdirs() }.writeText("MachineKey=M-1")
        runBlocking { KoinPlatform.getKoin().get<MachineSettingsRepository>().setMachineDirectory(machine.path) }
        // A saved job record for ORG gives the job list an entry, which the test waits for after
        // returning.
        KoinPlatform.getKoin().get<SkogJobSource>().assignmentStore.save(JobRecord(ORG, "A-1001", "Sagbakken hogstfelt"))
        // The reminder title is computed by invoking the check directly, so the test looks for the
        // same text the job list shows.
        val reminder = runBlocking { ControlFileReminderCheck(NotesStore(KoinPlatform.getKoin().get()), ByteArray(0), "", ORG)().title }
        // showWithEffects rather than show, so the navigation events sent by the clicks below are
        // handled.
        rule.showWithEffects(PickJobKey)
        rule.waitForText(reminder)
        rule.onNodeWithText(reminder).performClick()
        rule.waitForText(text(StringResources.noControlFileUploaded))
        rule.onNodeWithText(text(StringResources.harvesterCalibration)).performScrollTo().performClick()
        // The upload page's file entries are tagged by file name, so this tag finds the file
        // written above.
        rule.waitForTag("file:kontroll.hqc")
        rule.onNodeWithTag("file:kontroll.hqc").performClick()
        rule.waitForText(text(StringResources.lastReported))
        // The receipt message is matched in the default locale's wording: Norwegian when the JVM
        // language is nb, English otherwise.
        rule.waitForText(if (Locale.getDefault().language == "nb") "Kontrollfil kontroll.hqc mottatt" else "Control file kontroll.hqc received")
        // Back on the job list, the core is asked again and the reminder is gone.
        rule.runOnIdle { AppHarness.backStack.removeAt(AppHarness.backStack.lastIndex) }
        // Removing the top entry returns to the job list; its job title shows first.
        rule.waitForText("Sagbakken hogstfelt")
        // The reminder may still show until the core has been asked again, so the test waits for
        // it to vanish rather than asserting at once.
        rule.waitUntil(30_000) { rule.onAllNodesWithText(reminder).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theSkogDataLogoutOpensFromTheOrganisationCardAndLogsTheClientOut() {
        rule.showSettings()
        // Index 0 takes the first log-out text on the page, which this test treats as the
        // organisation card's.
        rule.onAllNodesWithText(text(CommonResourceKeys.logOut))[0].performScrollTo().performClick()
        rule.waitForText("Log out of Skogdata")
        rule.onNodeWithText("OK").performClick()
        // Both conditions are read on every poll: the core holds no login for ORG, and the page is
        // back on settings.
        rule.waitUntil(30_000) { store { logins.none { it.orgNum == ORG } } && AppHarness.backStack.last() == SETTINGS }
    }

    @Test
    fun theFeltLoggLogoutOpensFromTheAccountAndOpensTheLogin() {
        rule.showSettings()
        // Index 1 takes the second log-out text, the account's, after the organisation card's.
        rule.onAllNodesWithText(text(CommonResourceKeys.logOut))[1].performScrollTo().performClick()
        rule.waitForText("Log out of FeltLogg?")
        // The dialog's confirm button carries the same log-out text as the row behind it, so the
        // match is limited to nodes inside a dialog.
        rule.onNode(hasText(text(CommonResourceKeys.logOut)) and hasAnyAncestor(isDialog())).performClick()
        // other tests' VSYS-ID logins may stand in the store for the whole run
        rule.waitUntil(30_000) { store { logins.none { it.orgNum == ORG } } && AppHarness.backStack.last() == FeltLoggLoginKey(showCloseButton = false) }
    }

    @Test
    fun theVsysIdLoginAndLogoutBothOpenFromSettings() {
        rule.showSettings()
        // The badge text is resolved from the key set, so it matches in whichever language is
        // active.
        rule.onNodeWithText(text(getVsysIdBadge(StringKeys))).performScrollTo().performClick()
        rule.waitForText(text(AppRes.string.vsysid_login_button))
        rule.onNodeWithText(text(AppRes.string.vsysid_login_button)).performClick()
        // the store lasts the whole test run: other tests' VSYS-ID logins may stand in it too
        val grants = store { vsysIdGrants.size }
        // Success is a grant count larger than the one taken before the click, together with the
        // page being back on settings.
        rule.waitUntil(30_000) { store { vsysIdGrants.size } > grants && AppHarness.backStack.last() == SETTINGS }
        rule.waitForText(text(getClients(KeyLocale)))
        rule.onNodeWithText(text(getClients(KeyLocale))).performScrollTo().performClick()
        // The log-out confirmation names the second organisation's client; OK confirms it.
        rule.waitForText("Fjellvik VSYS")
        rule.onNodeWithText("OK").performClick()
        // A count back at the value taken before the login means this test's grant is gone,
        // whatever grants other tests left behind.
        rule.waitUntil(30_000) { store { vsysIdGrants.size } == grants && AppHarness.backStack.last() == SETTINGS }
    }

    @Test
    fun norskPickedInSettingsChangesTheTextsReachesTheCoreAndIsKeptForTheNextStart() {
        // The JVM default locale is saved so the finally block can restore it, because the
        // language change alters it for later tests.
        val locale = Locale.getDefault()
        KoinPlatform.getKoin().get<GnssReceiverManager>() // started with the window: it tells the core the language
        try {
            rule.showSettings()
            rule.onNodeWithText(text(Res.string.language_label)).performScrollTo().performClick()
            rule.waitForText("Norsk bokmål")
            rule.onNodeWithText("Norsk bokmål").performClick()
            // The core's stored language setting is the first proof that the choice left the app.
            rule.waitUntil(30_000) { store { settings["language"] } == "nb" }
            // check() rejects a label that still reads "Language", which would otherwise let the
            // wait pass before the texts change.
            rule.waitForText(text(Res.string.language_label).also { check(it != "Language") })
            rule.waitForText("Organisasjonsadministrasjon") // a link the first commit's builders do not make, from values-nb
            rule.waitUntil(30_000) { rule.onAllNodesWithText("Norsk bokmål").fetchSemanticsNodes().isEmpty() } // the sheet closes once the choice is kept
            // The next start begins in the system's language; Main applies the kept one before the first page.
            ResourceProvider().changeLanguage(Locale.ENGLISH)
            // The wait below shows that the restore brought nb back over the English set just
            // before.
            runBlocking { ResourceProvider().restoreLanguage(KoinPlatform.getKoin().get()) }
            // The core's language collector sets the default locale too, after it tells the core, so it may still be
            // busy with the English above: the restored language is the one it ends with.
            rule.waitUntil(10_000) { Locale.getDefault().language == "nb" }
        } finally {
            // Restores the JVM locale even when a wait times out, so later tests run in their
            // usual language.
            ResourceProvider().changeLanguage(locale)
        }
    }

    @Test
    fun resettingTheUserDataAsksAndThenLeavesTheAppForTheReset() {
        // Counts calls to the restarter registered below; the test expects exactly one.
        var resets = 0
        // The program's restarter marks the data for the next start and ends the JVM.
        loadKoinModules(module { single { AppRestarter { resets++ } } })
        rule.showSettings()
        rule.onNodeWithText(text(subtitleKey(KeyLocale))).performScrollTo().performClick()
        // Reset is the confirmation in the dialog that the subtitle row opens.
        rule.onNodeWithText("Reset").performClick()
        rule.waitUntil(30_000) { resets == 1 }
    }

    @Test
    fun theBlendingSwitchWritesTheFileTheStartReads() {
        // The marker sits in the user's home directory; the test only checks that it exists after
        // the click.
        val marker = File(System.getProperty("user.home"), ".feltlogg/mapsGraphicsBlendingOn.setting")
        rule.showSettings()
        rule.onNodeWithText(text(AppStrings.mapGraphicsBlending)).performScrollTo().performClick()
        rule.waitUntil(30_000) { marker.exists() }
    }

    @Test
    fun deletingTheMapCacheShowsItsOutcome() {
        // The expected outcome text is resolved before the page opens, through
        // AppearanceSettingsBuilder.
        val deleted = runBlocking { KoinPlatform.getKoin().get<AppearanceSettingsBuilder>().getSectionTitle() }
        rule.showSettings()
        rule.onNodeWithText(text(removeLabelKey(KeyLocale))).performScrollTo().performClick()
        rule.waitUntil(30_000) { message() == deleted }
    }

    @Test
    fun sendingTheMapDataShowsItsOutcome() {
        rule.showSettings()
        // The link is found by a tag built from its English label, which does not change with the
        // language.
        rule.onNodeWithTag("link:Send the map data").performScrollTo().performClick()
        rule.waitUntil(30_000) { message() == text(AppRes.string.enable_sync_now_success) }
    }

    @Test
    fun synchronisingNowWhileTheMapDoesNotSyncByItselfShowsItsOutcome() {
        FeltloggStandIn.current!!.store.edit { settings.remove("lastMapSyncUnix") } // no sync yet: the row shows no time
        // autoSync is a matcher bound here; the node is only looked up when it is clicked, after
        // the page is shown.
        val autoSync = rule.onNodeWithText(text(AppStrings.getEnableAutoSyncMap(ResourceEnvironment)))
        val syncNow = text(AppStrings.getEnableSyncNow(ResourceEnvironment))
        rule.showSettings()
        // the row shows while the map does not sync by itself; the core's setting lasts the whole test run
        val autoSyncOn = rule.onAllNodesWithText(syncNow).fetchSemanticsNodes().isEmpty()
        if (autoSyncOn) autoSync.performScrollTo().performClick()
        try {
            rule.waitForText(syncNow)
            rule.onNodeWithText(syncNow).performScrollTo().performClick()
            rule.waitUntil(30_000) { message() == text(AppRes.string.enable_sync_now_success) }
            // the row shows the time of the sync just ended
            rule.waitForText(text(AppStringsPart2.getLastUpload(ResourceEnvironment)).format(DateFormatter().formatTimestamp(store { settings["lastMapSyncUnix"]!!.toDouble().toLong() })))
        } finally {
            // Reverses the switch only if the test made it, leaving the core's setting as the test
            // found it.
            if (autoSyncOn) autoSync.performScrollTo().performClick()
        }
    }

    @Test
    fun theAlarmTestEndsWithoutAnUncaughtErrorWhereThereIsNoAudioLine() {
        // An error thrown on another thread does not fail the test by itself, so every uncaught
        // exception is collected here and checked at the end.
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            rule.showSettings()
            rule.onNodeWithTag("toggle:Developer mode").performScrollTo().performClick()
            rule.waitForText("Test alarm sound")
            rule.onNodeWithText("Test alarm sound").performScrollTo().performClick()
            rule.waitUntil(30_000) { message() == "Playing alarm sound..." }
            // A fixed pause gives the sound playback time to end or fail before the check; it is a
            // wait, not a measured length.
            Thread.sleep(3_500)
            rule.waitForIdle()
            assertEquals(emptyList(), uncaught)
        } finally {
            // The previous handler is put back even when the test fails.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun theWiFiWarningPageAsksForTheWiFiSettingAndCloses() {
        // Both texts are resolved before showing, so the waits use the current language.
        val (message, openSettings) = runBlocking {
            KoinPlatform.getKoin().get<ResourceProvider>().let { it.resolve(Res.string.wiFiControlDisabledMessage) to it.resolve(UiRes.string.openSettings) }
        }
        // Settings sits under the warning page, so closing the warning has a page to return to.
        rule.showWithEffects(SETTINGS, FeltBoksProblemKey(WarningType.WifiControlDisabled))
        rule.waitForText(message)
        // The request goes through the navigation host, which took only destinations.
        rule.onNodeWithText(openSettings).performScrollTo().performClick()
        // waitForIdle lets the work started by the settings request settle before Close is
        // clicked.
        rule.waitForIdle()
        rule.onNodeWithText("Close").performClick()
        // Closing the warning pops it, leaving settings on top.
        rule.waitUntil(30_000) { AppHarness.backStack.last() == SETTINGS }
    }

    @Test
    fun theUpdateCheckAsksTheInstalledProgramsHost() {
        // An updates folder with one version subfolder, newer than the version set next, is what
        // the update source is expected to report.
        val updates = kotlin.io.path.createTempDirectory("updates").toFile().apply { File(this, "2.0.0").mkdir() }
        // These system properties set the installed version and the update folder; finally clears
        // both so other tests see neither.
        System.setProperty("app.version", "1.5.0")
        System.setProperty("standin.updates", updates.path)
        try {
            // Only the first emitted state is taken, and it must already be UpdateAvailable for
            // that folder's version.
            val state = runBlocking { KoinPlatform.getKoin().get<ConveyorUpdateDataSource>().observeUpdateState().first() }
            assertEquals(ConveyorUpdateState.UpdateAvailable("2.0.0"), state)
        } finally {
            System.clearProperty("app.version")
            System.clearProperty("standin.updates")
        }
    }

    @Test
    fun settingsOpenTheOrganisationAdmin() {
        rule.showSettings()
        rule.onNodeWithTag("link:Organisation admin").performScrollTo().performClick()
        // The admin page shows the logged-in organisation's number.
        rule.waitForText("Org. no. 910000001")
        rule.waitForText(text(PageStrings.machineTeam))
    }

    @Test
    fun anEditedOrganisationShowsInTheOverview() {
        rule.showWithEffects(AdminOverviewKey)
        rule.waitForText("Edit organisation")
        rule.onNodeWithText("Edit organisation").performClick()
        // field waits for the labelled text field before typing, because the form fills in after
        // the page opens.
        rule.field("Name").performTextReplacement("Nordskog Drift AS")
        rule.onNodeWithText("Save").performScrollTo().performClick()
        // Save returns to the overview, where the new name is then read.
        rule.waitUntil(30_000) { AppHarness.backStack.last() == AdminOverviewKey }
        rule.waitForText("Nordskog Drift AS")
    }

    @Test
    fun aNewTeamShowsInTheOverview() {
        rule.showWithEffects(AdminOverviewKey)
        rule.waitForText("Add team")
        rule.onNodeWithText("Add team").performScrollTo().performClick()
        rule.field("Team name").performTextReplacement("Hogstlag Hamar")
        rule.onNodeWithText("Save").performScrollTo().performClick()
        // The overview must be back on top before the new team's name is looked for.
        rule.waitUntil(30_000) { AppHarness.backStack.last() == AdminOverviewKey }
        rule.waitForText("Hogstlag Hamar")
    }

    @Test
    fun aNewTeamMemberShowsInTheTeam() {
        rule.openTeam()
        rule.onNodeWithText(text(PageStrings.addMember)).performScrollTo().performClick()
        rule.waitForText("Choose the user")
        // The first toggleable node is taken as the user choice, so the test depends on the list's
        // order.
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.field("First name").performTextReplacement("Kari")
        rule.field("Last name").performTextReplacement("Nordmann")
        rule.field("Mobile number").performTextReplacement("91234567")
        rule.field("E-mail").performTextReplacement("kari@nordskog.example")
        rule.onNodeWithText("Save").performScrollTo().performClick()
        // The is check matches AdminEditTeamKey whatever team argument it holds.
        rule.waitUntil(30_000) { AppHarness.backStack.last() is AdminEditTeamKey }
        rule.waitForText("Kari Nordmann")
    }

    @Test
    fun aRegisteredFeltBoksShowsInTheTeam() {
        rule.openTeam()
        rule.onNodeWithText("Add FeltBoks").performScrollTo().performClick()
        rule.field("Name").performTextReplacement("Hogstmaskin 3")
        rule.field("Network name (SSID)").performTextReplacement("FELTBOKS-0103")
        rule.field("Password").performTextReplacement("passord123")
        rule.field("Serial number").performTextReplacement("SN-0103")
        rule.waitForText(text(PageStrings.combi)) // the machine types' words
        rule.onNodeWithText("Save").performScrollTo().performClick()
        rule.waitUntil(30_000) { AppHarness.backStack.last() is AdminEditTeamKey }
        rule.waitForText("Hogstmaskin 3")
    }

    @Test
    fun aRefusedFeltBoksSaveKeepsWhatWasTyped() {
        rule.openTeam()
        rule.onNodeWithText("Add FeltBoks").performScrollTo().performClick()
        rule.field("Name").performTextReplacement("Hogstmaskin 4")
        rule.field("Network name (SSID)").performTextReplacement("FELTBOKS-0104")
        rule.onNodeWithText("Save").performScrollTo().performClick() // no password: refused
        rule.waitForText(text(PageStrings.fillAllFields))
        // The typed values must survive the refused save, so both fields still hold them.
        rule.field("Network name (SSID)").assertTextContains("FELTBOKS-0104")
        rule.field("Name").assertTextContains("Hogstmaskin 4")
    }

    @Test
    fun theAdminFollowsTheChosenOrganisationAndSavesAFeltBoksIntoTheOneItShows() {
        // Logs in a second organisation so there are two to choose between; the finally block logs
        // it out so later tests see only ORG.
        rule.logIn("per", "fjellvik1", VSYS_ORG)
        try {
            choose(ORG)
            rule.openTeam() // Skogdata's
            rule.onNodeWithText("Add FeltBoks").performScrollTo().performClick()
            rule.field("Name").performTextReplacement("Hogstmaskin 6")
            rule.field("Network name (SSID)").performTextReplacement("FELTBOKS-0106")
            rule.field("Password").performTextReplacement("passord126")
            choose(VSYS_ORG) // while the page shows Skogdata's
            rule.onNodeWithText("Save").performScrollTo().performClick()
            // The test waits for the box to reach the core, then checks that it was filed under
            // ORG, the organisation the page showed, not the one chosen afterwards.
            rule.waitUntil(30_000) { store { boxes.any { it.alias == "Hogstmaskin 6" } } }
            assertEquals(ORG, store { boxes.single { it.alias == "Hogstmaskin 6" }.orgNum })
            choose(VSYS_ORG)
            // The back stack is rebuilt under settings and the overview opened again, which is
            // expected to show VSYS_ORG.
            rule.runOnIdle { AppHarness.backStack.apply { clear(); add(SETTINGS) } }
            rule.runOnIdle { AppHarness.backStack.add(AdminOverviewKey) }
            rule.waitForText("Org. no. $VSYS_ORG")
        } finally {
            // Runs even when the test fails, so the second organisation's login never carries into
            // later tests.
            runBlocking { KoinPlatform.getKoin().get<GoServiceFacade>().logoutSkogdataClient(VSYS_ORG) }
        }
    }

    /** Picks the client [orgNum], which the program makes the core's organisation. */
    private fun choose(orgNum: String) = runBlocking {
        // The contractor list is read once after the selection is stored and its value is
        // discarded; choose returns only after that read completes.
        KoinPlatform.getKoin().get<SettingsStore>().setSelectedOrgNum(orgNum)
        KoinPlatform.getKoin().get<ContractorSource>().getContractors().first()
    }

    /** The settings page once its sections are built, so that its rows no longer move. */
    private fun ComposeContentTestRule.showSettings() {
        showWithEffects(SETTINGS)
        // The tag wait and waitForIdle let the remaining sections settle, so rows found by scroll
        // and click stay in place.
        waitForTag("toggle:Developer mode")
        waitForIdle()
    }

    /**
     * Resolves resource text through Koin's ResourceProvider in the current language, blocking the
     * calling thread until it is done.
     */
    private fun text(resource: StringResource) = runBlocking { KoinPlatform.getKoin().get<ResourceProvider>().resolve(resource) }

    /**
     * The map layer repository's current message text, or null when there is none; the outcome
     * tests poll this.
     */
    private fun message() = KoinPlatform.getKoin().get<MapLayerRepository>().message.value?.text

    /**
     * Reads the core store through FeltloggStandIn.current; the !! fails the test if no instance
     * is current.
     */
    private fun <T> store(read: StoreData.() -> T) = FeltloggStandIn.current!!.store.read(read)

    /**
     * Only the exact string "true" counts, so a missing key reads as false.
     */
    private fun agreement(orgNum: String) = store { settings["org.$orgNum.dataProcessorAgreement"] } == "true"

    private fun ComposeContentTestRule.openTeam() {
        // Opens the admin overview, then the team named there, and waits for the add-member action
        // so the team page has loaded.
        showWithEffects(AdminOverviewKey)
        waitForText("Hogstlag Elverum")
        onNodeWithText("Hogstlag Elverum").performClick()
        waitForText(text(PageStrings.addMember))
    }

    /** The text field labelled [label], once the page has loaded it. */
    private fun ComposeContentTestRule.field(label: String) = (hasSetTextAction() and hasText(label)).let { field ->
        waitUntil(30_000) { onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        // onNode fails if more than one node matches the label.
        onNode(field)
    }

    private companion object {
        /**
         * Tests compare AppHarness.backStack's last entry with this value by equality, so every
         * test opens settings with the same arguments.
         */
        val SETTINGS = SettingsKey(SettingsArguments(HighlightNone))
        const val ORG = "910000001"
        const val VSYS_ORG = "910000002"
    }
}

/**
 * Matches text as a substring and polls for up to 30 seconds; waitUntil throws on timeout, which
 * fails the test.
 */
internal fun ComposeContentTestRule.waitForText(text: String) = waitUntil(30_000) {
    onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
}

/**
 * Same as waitForText, but matching a test tag exactly.
 */
internal fun ComposeContentTestRule.waitForTag(tag: String) = waitUntil(30_000) { onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

/** Logs in, and drops the page-done message the login sends once it is through, which would close the first page shown. */
internal fun ComposeContentTestRule.logIn(user: String = "ola", password: String = "hemmelig1", orgNum: String = "910000001") {
    AppHarness.logIn(user, password, orgNum)
    val channel = KoinPlatform.getKoin().get<EventChannel>()
    // The clear runs only after the login's navigation event is in the replay cache; without the
    // wait, the event could arrive after the clear and close the page shown next.
    waitUntil(15_000) { channel.navigationFlow.replayCache.isNotEmpty() }
    channel.clearEvents()
}

/** Shows [keys] as AppHarness.show does, with the navigation events from now on handled as the map screen does. */
internal fun ComposeContentTestRule.showWithEffects(vararg keys: NavKey) {
    // The back stack is replaced, not added to, so the last key given is the page on top.
    AppHarness.backStack.apply { clear(); addAll(keys) }
    // AppHarness.Navigation draws the back stack, and NavigationEffects runs the navigation
    // services alongside it, both inside AppTheme.
    setContent { AppTheme { AppHarness.Navigation(); NavigationEffects() } }
    waitForIdle()
}

@Composable
private fun NavigationEffects() = LaunchedEffect(Unit) {
    with(KoinPlatform.getKoin()) {
        // Services the Koin graph may lack are built on the spot through getOrNull() ?:, so the
        // effects run whether or not those are registered.
        navigationServices(
            get(), AppHarness.backStack, get(), get(),
            getOrNull() ?: VsysIDGoSessionSeeder(get(), get(), VsysIDConfig.forRedirectUri("https://apps.vendor.example/vsysid/callback"), get(), get(), VsysIDHandleHolder()),
            getOrNull() ?: PermissionAndSystemSettingRequester(get()), get(), get(), get(), getOrNull() ?: CalleLorCrashlytics(),
        )
    }
}

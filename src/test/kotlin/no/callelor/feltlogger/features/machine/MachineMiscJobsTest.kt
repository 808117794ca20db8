/*
 * Drives the machine, file-viewer, log and design pages end to end through AppHarness and the
 * Compose test rule. Before each test, AppHarness starts and the rule logs in, and after each test
 * AppHarness stops. Data a page reads is put in place before the page is shown with
 * showWithEffects. That data is the machine directory, a port file, a zip or log rows, written
 * through Koin-resolved services or straight into the temp folder. Since pages load
 * asynchronously, every step waits on a tag or text, up to a timeout, instead of sleeping.
 */
package no.callelor.feltlogger.features.machine

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import commonresources.CommonStrings
import commonresources.actionFailed
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.app.AppHarness
import no.callelor.feltlogger.debuginfo.GnssReceiverManager
import no.callelor.feltlogger.features.destinations.OpenLocalFile
import no.callelor.feltlogger.features.navigation2.DesignColorsKey
import no.callelor.feltlogger.features.navigation2.FeltBoksParserKey
import no.callelor.feltlogger.features.navigation2.LogsKey
import no.callelor.feltlogger.features.navigation2.MachineSettingsKey
import no.callelor.feltlogger.features.navigation2.SettingsKey
import no.callelor.feltlogger.features.settings.logIn
import no.callelor.feltlogger.features.settings.settings.HighlightNone
import no.callelor.feltlogger.features.settings.settings.SettingsArguments
import no.callelor.feltlogger.features.settings.showWithEffects
import no.callelor.feltlogger.features.settings.waitForTag
import no.callelor.feltlogger.features.settings.waitForText
import no.callelor.feltlogger.storage.StoragePaths
import no.callelor.library.crashlytics.CalleLorCrashlytics
import no.callelor.library.flow.MachineSettingsRepository
import no.callelor.library.logging.LibraryLogger
import no.callelor.library.logging.database.LogDatabaseHolder
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.koin.mp.KoinPlatform

/** The machine pages, the files they open and the developer pages, through the program's navigation over the stand-in core. */
class MachineMiscJobsTest {
    @get:Rule val rule = createComposeRule()
    /**
     * JUnit 4 makes one instance of the class per test method, so each test gets its own temp
     * directory.
     */
    private val folder = kotlin.io.path.createTempDirectory("machine").toFile()
    /**
     * Written when the instance is built, before start() runs. "stem 1\nstem 2\n" is 7 + 7 = 14
     * bytes in 2 lines, which is the summary the first test waits for.
     */
    private val productionFile = File(folder, "prod/a.hpr").apply { parentFile.mkdirs(); writeText("stem 1\nstem 2\n") }

    /**
     * logIn runs after the harness has started, so each test begins logged in.
     */
    @Before fun start() { AppHarness.start(); rule.logIn() }
    @After fun stop() = AppHarness.stop()

    @Test
    fun theMachineFilesOpenAProductionFileInTheParser() {
        // Set through the repository before the settings page is shown, so the Machine files link
        // leads into this test's folder.
        runBlocking { KoinPlatform.getKoin().get<MachineSettingsRepository>().setMachineDirectory(folder.path) }
        rule.showWithEffects(SettingsKey(SettingsArguments(HighlightNone)))
        rule.waitForTag("link:Machine files")
        // Scrolled to first, since the link may lie outside the visible part of the settings list.
        rule.onNodeWithTag("link:Machine files").performScrollTo().performClick()
        rule.waitForTag("file:a.hpr")
        rule.onNodeWithTag("file:a.hpr").performClick()
        // The byte and line counts match productionFile's content, so this shows the parser read
        // that file.
        rule.waitForText("a.hpr: 14 bytes, 2 lines")
    }

    @Test
    fun thePositionsOfASavedSerialReceiverReachTheFeltBoksPage() {
        // A port the receiver's NMEA sentences come from.
        val port = File(folder, "ttyGNSS").apply { writeText("\$GPGGA,120000.00,6045.1234,N,01130.5678,E,1,08,0.9,250.0,M,40.0,M,,*61\n") }
        // The receiver's manager, which Main starts with the window, hands the positions on.
        KoinPlatform.getKoin().get<GnssReceiverManager>()
        // Shown after the port file is written and the manager resolved, so typing the port's path
        // points the receiver at a file that already holds a sentence.
        rule.showWithEffects(MachineSettingsKey)
        rule.waitForTag("port")
        rule.onNodeWithTag("port").performTextReplacement(port.path)
        rule.onNodeWithTag("baud").performTextReplacement("4800")
        rule.onNodeWithTag("Use the machine position").performClick()
        // GGA latitude 6045.1234 is degrees and minutes: 60 + 45.1234/60 = 60.752057. Longitude
        // 01130.5678 gives 11 + 30.5678/60 = 11.509463.
        rule.waitForText("60.752057, 11.509463")
    }

    @Test
    fun theParserHandsTheFileToTheSystemsProgram() {
        // Resolved through the app's own ResourceProvider, so the wait below compares with the
        // same text the app shows rather than a hard-coded string.
        val failed = runBlocking { KoinPlatform.getKoin().get<ResourceProvider>().resolve(CommonStrings.actionFailed) }
        // The parser page is opened directly for productionFile with an empty third argument,
        // without passing through the machine files page.
        val parser = FeltBoksParserKey("a.hpr", productionFile.path, "")
        rule.showWithEffects(parser)
        rule.waitForText("Show the file")
        // Two separate waits of up to 30 s each follow. The first waits for the failure message in
        // MapLayerRepository, the second for the back stack to hold only the parser key.
        rule.onNodeWithText("Show the file").performClick()
        // The viewer shows no production file: it leaves, and the desktop (headless here) cannot open it.
        rule.waitUntil(30_000) { KoinPlatform.getKoin().get<MapLayerRepository>().message.value?.text == failed }
        // the message may come before the viewer has left
        rule.waitUntil(30_000) { AppHarness.backStack.toList() == listOf<Any>(parser) }
    }

    @Test
    fun aFileInAZipOpensInTheFileViewer() {
        val zip = File(folder, "maps.zip")
        // The zip holds one entry, kart.pdf, whose bytes are just a PDF header line. use closes
        // the stream, which writes the zip's central directory before the app reads the file.
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("kart.pdf")); it.write("%PDF-1.4\n".toByteArray()) }
        // The logs page is shown first so a page is on screen when the OpenLocalFile event asks
        // for the zip.
        rule.showWithEffects(LogsKey)
        // A zip the app opens (an attachment, say) shows its files.
        KoinPlatform.getKoin().get<EventChannel>().navigate(OpenLocalFile(zip.path, "maps.zip"))
        // Each zip entry gets an entry:<name> tag.
        rule.waitForTag("entry:kart.pdf")
        rule.onNodeWithTag("entry:kart.pdf").performClick()
        rule.waitForText("Open")
    }

    @Test
    fun theLogsPageFiltersTheLog() {
        // Two level-2 rows are written into log.db at the path StoragePaths gives, before the logs
        // page is shown, so the page finds them on its first load.
        LibraryLogger(LogDatabaseHolder(JdbcSqliteDriver("jdbc:sqlite:" + KoinPlatform.getKoin().get<StoragePaths>().databasePath("log.db"))), CalleLorCrashlytics()).apply {
            log(2, "Gnss", "receiver started on COM3")
            log(2, "Sync", "map synced")
        }
        rule.showWithEffects(LogsKey)
        rule.waitForText("map synced")
        // The filter is typed as "gnss" while the row's tag is "Gnss", so a match must ignore
        // case. Only the Gnss row's message should remain.
        rule.onNodeWithTag("filter").performTextReplacement("gnss")
        // The Sync row must disappear before the Gnss row is checked. The Gnss row was already on
        // screen, so its check alone would not prove that filtering happened.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("map synced").fetchSemanticsNodes().isEmpty() }
        rule.waitForText("receiver started on COM3")
    }

    @Test
    fun theDesignPagesLeadFromColoursToFonts() {
        // Each click is followed by a wait for a tag or text of the next page: colours, then
        // Components, then Fonts.
        rule.showWithEffects(DesignColorsKey)
        rule.waitForTag("color:primary")
        rule.onNodeWithText("Components").performClick()
        rule.waitForText("Fonts")
        rule.onNodeWithText("Fonts").performClick()
        rule.waitForTag("font:displayLarge")
    }
}

/*
 * Starts the program's Koin through AppHarness under a temporary user.home before each test and
 * stops it afterwards, so every test resolves fresh services. Each test pokes one background
 * service and then polls with eventually until the effect shows up. That effect is read from the
 * FeltloggStandIn store, a repository or a view model's state. The services run on their own
 * threads and coroutines, so no result is checked at once; a check fails only after its 15 s wait
 * runs out.
 */
package no.callelor.feltlogger.app

import java.io.File
import java.util.Locale
import kotlin.io.path.createTempDirectory
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.delay
import no.callelor.common.model.events.EventChannel
import no.callelor.feltlogger.ApplicationLifecycle
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.domain.jobs.JobFetcher
import no.callelor.feltlogger.features.job.access.VsysIdLoginManager
import no.callelor.feltlogger.features.job.access.action.StartLogin
import no.callelor.feltlogger.features.job.order.AddJob
import no.callelor.feltlogger.features.job.menu.JobViewModel as JobMenuViewModel
import no.callelor.feltlogger.datasources.go.dtos.HarvesterWorkOrder
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.go.session.VsysIDTokensRotated
import no.callelor.feltlogger.datasources.vsysid.VsysIDSessionStore
import no.callelor.feltlogger.datasources.vsysid.VsysIDTokenSet
import no.callelor.feltlogger.debuginfo.AppContext
import no.callelor.feltlogger.debuginfo.GnssReceiverManager
import no.callelor.feltlogger.features.settings.settings.SettingsInteractor
import no.callelor.feltlogger.debuginfo.MapViewModel
import no.callelor.feltlogger.features.destinations.NoGoZonesSnoozeDialog
import no.callelor.feltlogger.features.map.toolbar.actions.StartTrackAction
import no.callelor.feltlogger.features.map.toolbar.actions.StopTrackAction
import no.callelor.feltlogger.features.map.ui.menu.ToolbarAction
import no.callelor.library.flow.MachineSettingsRepository
import no.callelor.standin.feltlogg.FeltloggStandIn
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.koin.core.Koin

/** The background services the program starts: the window lifecycle and the VSYS-ID session watch it brings up, the VSYS-ID session's data sync, the job menu's attachment sync and the tracker. */
class BackgroundServicesTest {
    /**
     * Replaced before every test by start, so no service or state carries over between tests.
     */
    private lateinit var koin: Koin

    @Before
    fun start() {
        // AppHarness.start points user.home at a new temp directory before Koin starts; stop must
        // follow, or the next startKoin finds a running Koin.
        koin = AppHarness.start()
    }

    @After
    fun stop() = AppHarness.stop()

    /**
     * Polls read every 50 ms for up to 15 s. runCatching swallows the timeout, so the assertEquals
     * below reports the last value read rather than a bare TimeoutCancellationException.
     */
    private fun <T> eventually(expected: T, read: suspend () -> T) = runBlocking {
        runCatching { withTimeout(15_000) { while (read() != expected) delay(50) } }
        assertEquals(expected, read())
    }

    /**
     * The "running" setting in the FeltloggStandIn store, as text ("true"/"false"); the !! throws
     * if no FeltloggStandIn has been started.
     */
    private fun coreRunning() = FeltloggStandIn.current!!.store.read { settings["running"] }

    @Test
    fun minimisingStopsTheCoreAndRestoringStartsIt() {
        val lifecycle = koin.get<ApplicationLifecycle>()
        // Foreground must come first: the core is checked to be running before backgrounding is
        // shown to stop it, and again after restoring.
        lifecycle.onEnterForeground()
        eventually("true") { coreRunning() }
        lifecycle.onEnterBackground()
        eventually("false") { coreRunning() }
        lifecycle.onEnterForeground()
        eventually("true") { coreRunning() }
    }

    @Test
    fun tokensTheCoreRotatesAreKeptOnceTheLifecycleRuns() = runBlocking {
        val store = koin.get<VsysIDSessionStore>()
        store.saveLogin(VsysIDTokenSet("old-access", refreshToken = "old-refresh"), "ola", "feltlogg-user")
        // Only resolving ApplicationLifecycle: creating it is what brings up the session watch, so
        // it must exist before the rotation event is emitted below.
        koin.get<ApplicationLifecycle>()
        koin.get<EventFlow>().emitEvent(VsysIDTokensRotated("910000001", "new-access", "new-refresh"))
        eventually("new-access") { store.loadTokens()?.accessToken }
    }

    @Test
    fun aVsysIdLoginSyncsTheDataOfItsOrganisations() = runBlocking {
        AppHarness.logIn()
        // lastMapSyncUnix is captured before the login; any change afterwards counts as a sync,
        // whatever its value.
        val synced = { FeltloggStandIn.current!!.store.read { settings["lastMapSyncUnix"] } }
        val before = synced()
        // The SkogData login above is for 910000001; this VSYS-ID login is for a second
        // organisation, 910000002.
        koin.get<VsysIdLoginManager>().handleAction(StartLogin, "910000002")
        eventually(true) { synced() != before }
    }

    @Test
    fun openingTheJobMenuFetchesTheJobsAttachmentsInTheBackground() = runBlocking {
        AppHarness.logIn()
        val jobs = koin.get<SkogJobSource>()
        // The job is added and made current before the attachment is uploaded. JobMenuViewModel is
        // then created, and it should pull skogkart.pdf into the local AttachmentRepository.
        koin.get<JobFetcher>().addJob(AddJob("A-1001", "910000001", "A-1001", "", "", "", 1, 0L, null, false, false))
        jobs.assignmentStore.currentJob = jobs.getJob("A-1001", "910000001")
        koin.get<SkogDataAttachmentSource>().upload("910000001", "A-1001", File.createTempFile("kart", ".pdf").path, "skogkart.pdf")
        koin.get<JobMenuViewModel>()
        eventually(true) { koin.get<AttachmentRepository>().getAll().any { it.fileName == "skogkart.pdf" } }
    }

    @Test
    fun theFolderChosenInSettingsTakesTheJobFilesFromTheLegacyFolder() = runBlocking {
        // A file under FeltLoggJobs in the app directory. After importFrom, it must appear under
        // Feltlogg/Skogdata/... in the chosen folder and be gone from the old place.
        val legacy = File(koin.get<AppContext>().directory(), "FeltLoggJobs/Skogdata/1001 - Sagbakken hogstfelt/attachment/kart.pdf").apply { parentFile.mkdirs(); writeText("kart") }
        val chosen = createTempDirectory("prod").toFile()
        koin.get<SettingsInteractor>().importFrom(chosen.path)
        eventually(true) { File(chosen, "Feltlogg/Skogdata/1001 - Sagbakken hogstfelt/attachment/kart.pdf").isFile && !legacy.exists() }
    }

    /** A GGA sentence of a fix at [lat], [lon] (degrees north and east), HDOP 0.9. */
    private fun gga(lat: Double, lon: Double): String {
        // Degrees-minutes as NMEA writes them: integer degrees zero-padded to width, then minutes
        // to four decimals. For example, 60.8693352 gives "60" + 52.1601 = "6052.1601", and
        // 17.1233368 gives "017" + "07.4002" = "01707.4002".
        fun dm(v: Double, width: Int) = "%0${width}d%07.4f".format(Locale.ROOT, v.toInt(), (v - v.toInt()) * 60)
        val body = "GPGGA,120000.00,${dm(lat, 2)},N,${dm(lon, 3)},E,1,10,0.9,250.0,M,40.0,M,,"
        // The checksum is the XOR of every character between '$' and '*', written as two hex
        // digits; the sentence ends with CRLF.
        return "$%s*%02X\r\n".format(Locale.ROOT, body, body.fold(0) { acc, c -> acc xor c.code })
    }

    @Test
    fun fedPositionsAreTrackedAndDrawnAndANoGoZoneRaisesItsAlarm() {
        // Counts features in the "Kjorespor" collection of the FeltloggStandIn store; stopping the
        // track must add exactly one.
        val tracks = { FeltloggStandIn.current!!.store.read { features.count { it.collection == "Kjorespor" } } }
        val saved = tracks()
        // The serial receiver's port: the test writes NMEA into a pipe, 10 m north a fix, towards
        // the seeded no-go zone (radius 40 m, 100 m north of the start).
        val port = File(createTempDirectory("gnss").toFile(), "port").also { ProcessBuilder("mkfifo", it.path).start().waitFor() }
        // Resolved and otherwise unused: the position feed read from the port set below relies on
        // this manager having been created through Koin.
        koin.get<GnssReceiverManager>()
        val map = koin.get<MapViewModel>()
        // The track is started for job A-1001 of 910000001 into collection "Kjorespor" before any
        // fix arrives, so every fed position belongs to it.
        map.onAction(ToolbarAction(StartTrackAction("910000001", "A-1001", HarvesterWorkOrder, "Kjorespor", "Hogstmaskin", true)))
        runBlocking { koin.get<MachineSettingsRepository>().setGnssComPortAndBaud(port.path, 4800) }
        Thread {
            // Opening a FIFO for writing blocks until a reader opens it, so this runs on a daemon
            // thread. Fix i lies i × 10 m north of the start, about 60 m by i = 6, which reaches
            // the 40 m radius around the zone 100 m north. The last fix, i = 13, is at 130 m.
            port.outputStream().bufferedWriter().use { out ->
                repeat(14) { i -> out.write(gga(60.8693352 + i * 8.972e-5, 17.1233368 + i * 6e-7)); out.flush(); Thread.sleep(300) }
            }
        }.apply { isDaemon = true }.start()

        // The alarm shows as NoGoZonesSnoozeDialog in the navigation flow's replay cache.
        eventually(true) { NoGoZonesSnoozeDialog in koin.get<EventChannel>().navigationFlow.replayCache }
        // The map draws the track as a line and the position as a point.
        eventually(true) { map.mapState.value.markers.let { m -> m.any { "paths" in it.geometryJson } && m.any { "\"x\"" in it.geometryJson } } }
        // Stopping the track is what stores it, which is why the count below is read only
        // afterwards.
        map.onAction(ToolbarAction(StopTrackAction))
        eventually(saved + 1) { tracks() }
    }
}

/*
 * Writes settings through one SettingsStore, then opens a new store and DataStore over the same
 * preferences file and reads the values back, so each value must survive a close and reopen.
 * withStore owns each DataStore's lifetime: it opens one on a scope of its own, runs the block,
 * and cancels that scope before returning. Because of this, the next store can open the same file.
 * The SyncSettingsDataSource and its GoInitializer are made per test instance and shared by every
 * store that test opens.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.map.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.datasources.go.init.GoCallbackHandler
import no.callelor.feltlogger.datasources.go.init.GoInitData
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource
import no.callelor.feltlogger.features.job.report.JobStatusReporter
import org.junit.Test

/** Values set in the settings store are read back by a new store on the same file, as after a restart. */
class SettingsStoreTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own temp folder and
     * starts from an empty settings file.
     */
    private val folder = Files.createTempDirectory("settings").toFile()
    private val bridge = GoNativeBridge(GoCallbackHandler(EventFlow(), JobStatusReporter(), MapLayerRepository(), ResourceProvider()), GoLocationHolder())
    private val source = SyncSettingsDataSource(
        GoInitializer(GoInitData(folder.path, "test", "test", "DEBUG", "test"), bridge, ResourceProvider(), BackendClient(bridge)),
        EventFlow(),
    )

    /** Runs [block] on a store over the settings file, then shuts that store's DataStore down. */
    private fun withStore(block: suspend (SettingsStore) -> Unit) = runBlocking {
        // A SupervisorJob of its own gives this DataStore a Job that can be cancelled at the end
        // without touching runBlocking's job.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // Every store uses the same file name in the same folder. That shared file is what lets a
        // later store read an earlier store's values.
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(folder, "settings.preferences_pb") }
        block(SettingsStore(source, dataStore, AppInfo(folder)))
        // Cancelling and joining waits for the DataStore to stop. DataStore allows only one active
        // instance per file in a process, so without this step the next withStore could fail to
        // open the file.
        scope.coroutineContext[kotlinx.coroutines.Job]!!.cancelAndJoin()
    }

    @Test
    fun valuesSetAreReadBackAfterARestart() {
        // A snooze end far ahead of now, so the snooze is still active when the second store reads
        // it.
        val snoozedUntil = LocalDateTime(2099, 1, 1, 12, 0)
        withStore { store ->
            store.setThemeMode(ThemeMode.Dark)
            // Deliberately above the highest level, to show the clamp on read-back.
            store.setTrackSmoothingLevel(7)
            store.setLocationRateLevel(1)
            store.setAlertNoGoZones(false)
            store.setMapMultitouch(false)
            store.setSelectedOrgNum("910000001")
            store.setContactSupportEmail("ola@skog.example")
            store.snoozeAlertNoGoZones(snoozedUntil)
        }
        withStore { store ->
            assertEquals(ThemeMode.Dark, store.themeModeFlow.first())
            // Levels above 3 are stored as 3.
            assertEquals(3, store.getTrackSmoothingLevel())
            // The location rate level 1 is in range, so it is read back unchanged.
            assertEquals(1, store.locationRateLevelFlow.first())
            assertFalse(store.isAlertNoGoZonesEnabled())
            assertFalse(store.mapMultitouchFlow.first())
            assertEquals("910000001", store.selectedClientOrgNumFlow.first())
            assertEquals("ola@skog.example", store.contactSupportEmailFlow.first())
            assertTrue(store.isAlertNoGoZonesSnoozed())
            // The settings screen's snapshot reads the same keys.
            val device = store.deviceSettingsFlow.first()
            assertEquals(ThemeMode.Dark, device.themeMode())
            // The snapshot's cycleMode holds the track smoothing level, clamped the same way as
            // getTrackSmoothingLevel.
            assertEquals(3, device.cycleMode)
            // trackingMode holds the location rate level set above.
            assertEquals(1, device.trackingMode)
            // setAlertNoGoZones(false) shows here as the sound flag being off.
            assertFalse(device.isNoGoZonesSoundEnabled)
            assertTrue(device.isNoGoZonesSnoozed)
            // Cleared inside the second store, so the third store checks that clearing is
            // persisted as well.
            store.clearAlertNoGoZonesSnooze()
        }
        withStore { store -> assertFalse(store.isAlertNoGoZonesSnoozed()) }
    }

    @Test
    fun aSnoozeInThePastIsOver() {
        // Takes the current year minus one, on the first day of the month at midnight. Since the
        // year comes from the clock, the value is in the past whenever the test runs.
        val past = kotlin.time.Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).let {
            LocalDateTime(it.year - 1, it.month, 1, 0, 0)
        }
        withStore { store -> store.snoozeAlertNoGoZones(past) }
        // The snooze end was stored, yet it reads as not snoozed because it has passed.
        withStore { store -> assertFalse(store.isAlertNoGoZonesSnoozed()) }
    }
}

/*
 * Builds a TrackingSession over real data sources rooted in a fresh temp folder and checks its
 * accuracy gate and its stop rules. Accuracy counts only after startTracking, which also fires the
 * TrackingConfig callback that the test counts. processLocation then feeds positions, and far
 * points count as outliers only after the start point is confirmed. Stop notices appear as
 * messages in the MapLayerRepository given to NotificationHelper.
 */
package no.callelor.feltlogger.accuracy

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.location.Accuracy
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.formengine.FormEngineConfig
import no.callelor.feature.map.model.FeatureLocation
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.go.init.GoCallbackHandler
import no.callelor.feltlogger.datasources.go.init.GoInitData
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.datasources.map.MapLocationSmoothFilterDataSource
import no.callelor.feltlogger.datasources.remote.AppConfigLoader
import no.callelor.feltlogger.datasources.remote.GoDataSource
import no.callelor.feltlogger.datasources.remote.MapBridge
import no.callelor.feltlogger.datasources.remote.ServiceHolder
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.features.job.report.JobStatusReporter
import no.callelor.feltlogger.tracking.TrackingConfig
import no.callelor.feltlogger.tracking.location.service.NotificationHelper
import org.junit.Before
import org.junit.Test

/** The tracking session's accuracy and stop rules, with the app config's defaults (limit 25 m, segments up to 33 m, 10 outliers). */
class TrackingSessionTest {
    private val messages = MapLayerRepository()
    /**
     * Counts calls to the TrackingConfig callback; startTracking must make exactly one.
     */
    private var serviceStarts = 0
    private lateinit var session: TrackingSession

    @Before
    fun setUp() {
        // A new folder for each test, so no settings file or init data carries over between tests.
        val folder = Files.createTempDirectory("tracking").toFile()
        val bridge = GoNativeBridge(GoCallbackHandler(EventFlow(), JobStatusReporter(), MapLayerRepository(), ResourceProvider()), GoLocationHolder())
        val initializer = GoInitializer(GoInitData(folder.path, "test", "test", "DEBUG", "test"), bridge, ResourceProvider(), BackendClient(bridge))
        val mapBridge = MapBridge(initializer, ServiceHolder())
        // The preferences DataStore writes its file into the same temp folder.
        val settings = PreferenceDataStoreFactory.create(produceFile = { File(folder, "settings.preferences_pb") })
        session = TrackingSession(
            TrackingConfig { serviceStarts++ },
            MapFeatureDataSource(mapBridge, GoDataSource(initializer, bridge), FormEngineConfig(), AppInfo(folder), CoroutineRunner()),
            NotificationHelper(messages),
            MapLocationSmoothFilterDataSource(mapBridge),
            AppConfigLoader(initializer, ServiceHolder()),
            SettingsStore(SyncSettingsDataSource(initializer, EventFlow()), settings, AppInfo(folder)),
        )
    }

    private fun start() = runBlocking { session.startTracking("910000001", "A-1001", "harvester", "Kjorespor", "Hogstmaskin", false) }

    private fun at(x: Double, y: Double) = TrackPoint(FeatureLocation(x, y))

    /**
     * Feeds a point with the same fixed extra arguments every time, so only the position changes
     * between calls.
     */
    private suspend fun move(point: TrackPoint) = session.processLocation(point, 2f, 0.0, "", "")

    @Test
    fun accuracyCountsOnlyWhileTrackingAndBelowTheLimit() = runBlocking<Unit> {
        // Before tracking starts, even 3 m accuracy is refused and the state stays
        // AccuracyDefaults.
        assertFalse(session.checkAccuracy(Accuracy(3.0)))
        assertEquals(AccuracyDefaults, session.accuracy.value)

        start()
        assertEquals(1, serviceStarts)
        // The 25 m limit is exclusive: 24.9 passes, while 25.0 fails, and the NotAccurate state
        // reports the limit as 25f.
        assertTrue(session.checkAccuracy(Accuracy(24.9)))
        assertEquals(Accurate(Accuracy(24.9)), session.accuracy.value)
        assertFalse(session.checkAccuracy(Accuracy(25.0)))
        assertEquals(NotAccurate(Accuracy(25.0), 25f), session.accuracy.value)

        // Stopping records its reason and resets accuracy to the defaults.
        session.stopTracking(StopReason.UserExitMap)
        assertEquals(TrackingStateStopped(StopReason.UserExitMap), session.state.value)
        assertEquals(AccuracyDefaults, session.accuracy.value)
    }

    @Test
    fun tooManyOutliersInARowStopTrackingWithANotice() = runBlocking<Unit> {
        start()
        // A second point 10 m from the first, within the 33 m segment limit, confirms the start,
        // so the far points after it count as outliers.
        move(at(615000.0, 6750000.0))
        move(at(615010.0, 6750000.0))
        // Ten far points in a row are ignored; the eleventh stops the session.
        repeat(10) { move(at(615500.0, 6750000.0)) }
        assertTrue(session.state.value is TrackingStateActive)
        // Each far point lies 490 m from the last accepted point. The eleventh in a row stops the
        // session and posts a notice.
        move(at(615500.0, 6750000.0))
        assertEquals(TrackingStateStopped(StopReason.TooManyOutliers), session.state.value)
        assertNotNull(messages.message.value)
    }

    @Test
    fun aFarFirstPointIsReplacedInsteadOfCountedAsOutlier() = runBlocking<Unit> {
        start()
        // Only one point comes before the far ones, each 100 m past the previous point and so
        // beyond 33 m; the start is never confirmed.
        move(at(615000.0, 6750000.0))
        // Unconfirmed start: every far point takes its place, so eleven of them do not stop tracking.
        repeat(11) { i -> move(at(615000.0 + 100 * (i + 1), 6750000.0)) }
        assertTrue(session.state.value is TrackingStateActive)
    }
}

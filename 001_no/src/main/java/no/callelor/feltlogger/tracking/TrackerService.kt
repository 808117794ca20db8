package no.callelor.feltlogger.tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.aN
import kotlinx.coroutines.ah
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import no.callelor.common.Logger
import no.callelor.common.model.event.EventChannel
import no.callelor.common.model.location.GeoPoint
import no.callelor.common.model.location.LocationFailure
import no.callelor.common.model.location.LocationResult2
import no.callelor.common.model.location.LocationStatus
import no.callelor.common.model.location.LocationWaiting
import no.callelor.common.model.location.PositionMode
import no.callelor.feature.location.data.LocationServiceDataSource
import no.callelor.feltlogger.tracking.data.session.NotificationHelper
import no.callelor.feltlogger.tracking.data.session.domain.accuracy.LatLon
import no.callelor.feltlogger.accuracy.StopReason
import no.callelor.feltlogger.accuracy.TrackPoint
import no.callelor.feltlogger.tracking.data.session.domain.accuracy.TrackQuality
import no.callelor.feltlogger.accuracy.TrackingSession
import no.callelor.feltlogger.datasources.map.result.MapNone
import no.callelor.feltlogger.datasources.map.result.MapSuccess
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.features.navigation.destinations.PendingItem
import no.callelor.library.items.LibraryItemStore
import no.callelor.library.feature.common.stats.StatsReporter

/**
 * Collects location updates while tracking, hands current positions to the
 * tracking session and switches the alarm depending on the reported gain.
 */
class TrackerService(
    private val featureHost: LocationServiceDataSource,
    private val positionSource: LibraryItemStore,
    private val notifier: TrackingSession,
    private val stateStore: NotificationHelper,
    private val dataSource: SettingsStore,
    private val statsReporter: StatsReporter,
    private val messenger: EventChannel,
) {
    private val tag = "TrackerService"
    private var scope: CoroutineScope? = null
    private var alarmArmed = true

    fun start() {
        statsReporter.reset()
        // Cancelling the old scope first keeps a repeated start() from leaving two collectors
        // feeding the same session.
        scope?.cancel()
        scope = CoroutineScope(ah.a() + aN.a())
        Logger.log(tag, "START TrackerService $scope")
        Logger.log(tag, "Start tracking")
        scope?.launch {
            // collectLatest cancels a still-running processPosition when a newer result arrives,
            // so only the latest fix finishes.
            featureHost.locationUpdates().collectLatest { result ->
                when (result) {
                    is LocationWaiting -> {
                        Logger.log(tag, "Waiting for position")
                    }

                    is LocationFailure -> {
                        Logger.log(tag, "Position failed")
                        // Only a missing permission ends tracking; other failures are logged and
                        // collection goes on.
                        if (result.status == LocationStatus.MissingPermission) {
                            notifier.stopTracking(StopReason.MissingPermission)
                        }
                    }

                    is LocationResult2 -> {
                        // Results in any other mode are dropped.
                        if (result.mode == PositionMode.Current) {
                            processPosition(result.position)
                        }
                    }
                }
            }
        }
        scope?.launch {
            PermissionCheckStarter(this@TrackerService)
        }
        scope?.launch {
            TrackingStateObserver(this@TrackerService)
        }
        // Re-armed on every start so the first high-gain fix of a new run can send the event.
        alarmArmed = true
    }

    private suspend fun processPosition(position: GeoPoint) {
        val accuracyMeters = position.accuracy
        // A rejected fix is not recorded, but it still counts as zero gain, so the alarm can
        // re-arm and the stats reset.
        if (!notifier.checkAccuracy(accuracyMeters)) {
            evaluateAlarm(0.0)
            return
        }
        // These defaults apply when fixes are not saved immediately: zero gain, empty site id,
        // Error quality and the raw coordinates.
        var inGain = 0.0
        var inSiteId = ""
        var inQuality = TrackQuality.Error.value
        var mapCoordinates = LatLon(position.latitude, position.longitude)
        if (dataSource.emitRefreshCount() && notifier.isSavingImmediately()) {
            val mapResult = notifier.recordSensorReading(
                base = position.timestamp,
                mercY = position.longitude,
                mercX = position.latitude,
                geographicAltitude = position.altitude,
                distanceToOrigin = position.distanceToOrigin,
                distanceToGroundAboveEllipsoid = position.distanceToGroundAboveEllipsoid,
                distanceToGroundAboveMap = position.distanceToGroundAboveMap,
                accuracyHorizontal = position.accuracyHorizontal,
                accuracyVertical = position.accuracyVertical,
                referenceHeightOffset = position.referenceHeightOffset,
            )
            when (val result = mapResult) {
                is MapSuccess -> {
                    val trackpos = result.position
                    inGain = trackpos.gain
                    inSiteId = trackpos.siteId
                    inQuality = trackpos.quality
                    mapCoordinates = LatLon(trackpos.latitude, trackpos.longitude)
                }

                // With no map result the point is skipped and the fix counts as zero gain.
                MapNone -> {
                    evaluateAlarm(0.0)
                    return
                }
            }
        }
        val trackPoint = TrackPoint(
            position = mapCoordinates,
            positionMercator = LatLon(
                latitudeDegrees = position.latitude,
                longitudeDegrees = position.longitude,
            ),
        )
        notifier.processLocation(
            trackPos = trackPoint,
            geographicAltitude = position.distanceToOrigin,
            inGain = inGain,
            inSiteId = inSiteId,
            inQuality = inQuality,
        )
        evaluateAlarm(inGain)
    }

    private suspend fun evaluateAlarm(inGain: Double) {
        // The comparison is strict, so a gain of exactly 0.9 takes the low branch.
        if (inGain > 0.9 && dataSource.isHighAlarmEnabled()) {
            val enabled = dataSource.isAlarmEnabled()
            // Sends the event only once until the alarm setting is re-enabled.
            if (!enabled && alarmArmed) {
                // Clearing the flag stops further high-gain fixes from sending again until a
                // low-gain fix arrives while the alarm setting is off.
                alarmArmed = false
                messenger.send(PendingItem)
            }
            // This is reported on every high-gain fix, even when no event is sent.
            statsReporter.report("alarm", enabled)
        } else {
            if (!dataSource.isAlarmEnabled()) {
                alarmArmed = true
            }
            statsReporter.reset()
        }
    }
}

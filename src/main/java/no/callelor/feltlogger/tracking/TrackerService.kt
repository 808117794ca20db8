/*
 * Turns a stream of location results into track updates and an alarm decision. start() replaces
 * any earlier coroutine scope, then launches three coroutines on it: one collects
 * featureHost.locationUpdates(), and the other two run LibraryLoader and ExportTask with this
 * service. Each current-mode fix goes through processPosition, which checks accuracy, may smooth
 * the fix through notifier.recordSensorReading, passes the point to notifier.processLocation and
 * ends in evaluateAlarm. start and evaluateAlarm share the alarmArmed flag, which lets one
 * high-gain stay send a single PendingItem event.
 */
package no.callelor.feltlogger.tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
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
import no.callelor.feltlogger.tracking.location.service.NotificationHelper
import no.callelor.feltlogger.accuracy.StopReason
import no.callelor.feltlogger.accuracy.TrackPoint
import no.callelor.feltlogger.accuracy.WarningType as TrackQuality
import no.callelor.feltlogger.accuracy.TrackingSession
import no.callelor.feltlogger.accuracy.trackPointOf
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.features.navigation.destinations.PendingItem
import no.callelor.library.items.LibraryItemStore
import no.callelor.library.feature.common.data.AlarmPlayer as StatsReporter

/**
 * Collects location updates while tracking, hands current positions to the
 * tracking session and switches the alarm depending on the reported gain.
 */
class TrackerService(
    private val featureHost: LocationServiceDataSource,
    internal val positionSource: LibraryItemStore,
    internal val notifier: TrackingSession,
    internal val stateStore: NotificationHelper,
    private val dataSource: SettingsStore,
    internal val statsReporter: StatsReporter,
    private val messenger: EventChannel,
) {
    internal val tag = "TrackerService"
    /**
     * Null until start() runs. Each later start cancels the old scope, which cancels its
     * collectors before new ones launch.
     */
    internal var scope: CoroutineScope? = null
    /**
     * Cleared after a PendingItem is sent. It is set again by start, or by a low-gain fix while
     * the alarm is not snoozed.
     */
    private var alarmArmed = true

    fun start() {
        // Silences any alarm still playing from an earlier run before collection restarts.
        statsReporter.stop()
        scope?.cancel()
        // SupervisorJob keeps a failure in one launched coroutine from cancelling the other two.
        scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        Logger.log(tag, "START TrackerService $scope")
        Logger.log(tag, "Start tracking")
        scope?.launch {
            // collectLatest cancels the handling of a result that is still suspended, for example
            // in processPosition or messenger.send, when a newer result arrives. Stale fixes are
            // dropped, not queued.
            featureHost.locationUpdates().collectLatest { result ->
                when (result) {
                    is LocationWaiting -> {
                        Logger.log(tag, "Waiting for position")
                    }

                    is LocationFailure -> {
                        Logger.log(tag, "Position failed")
                        // Only a missing permission stops the session. Other failures are logged
                        // and collection goes on.
                        if (result.status == LocationStatus.MissingPermission) {
                            notifier.stopTracking(StopReason.MissingPermission)
                        }
                    }

                    is LocationResult2 -> {
                        // Results in any other mode are ignored.
                        if (result.mode == PositionMode.Current) {
                            processPosition(result.position)
                        }
                    }
                }
            }
        }
        scope?.launch {
            LibraryLoader(this@TrackerService).run()
        }
        scope?.launch {
            ExportTask(this@TrackerService).run()
        }
        alarmArmed = true
    }

    private suspend fun processPosition(position: GeoPoint) {
        val accuracyMeters = position.accuracy
        // A fix that fails the accuracy check is not recorded. It counts as zero gain, so any
        // playing alarm stops.
        if (!notifier.checkAccuracy(accuracyMeters)) {
            evaluateAlarm(0.0)
            return
        }
        // Without smoothing, the raw point is sent with zero gain, an empty site id and the Error
        // quality value.
        var inGain = 0.0
        var inSiteId = ""
        var inQuality = TrackQuality.Error.value
        var mapCoordinates = trackPointOf(position.latitude, position.longitude)
        // Smoothing runs only when the setting and immediate saving are both on.
        if (dataSource.isTrackSmoothingEnabled() && notifier.isSavingImmediately()) {
            // The serial receiver reports no accuracy of its speed and course.
            val mapResult = notifier.recordSensorReading(
                timestamp = position.timestamp,
                latitude = position.latitude,
                longitude = position.longitude,
                altitude = position.altitude,
                horizontalAccuracy = position.accuracy.value.toFloat(),
                verticalAccuracy = position.accuracyVertical.toFloat(),
                speed = position.speed.toFloat(),
                bearing = position.course.toFloat(),
                speedAccuracy = 0f,
                bearingAccuracy = 0f,
            )
            when (val result = mapResult) {
                // The smoothing filter gives the no-go-zone warning with the smoothed point.
                is TrackPoint -> {
                    val trackpos = result
                    inGain = trackpos.warning.value
                    inSiteId = trackpos.warning.message
                    inQuality = trackpos.warning.type
                    mapCoordinates = trackpos
                }

                // A null reading gives no smoothed point, so the fix is dropped and the alarm
                // stopped.
                null -> {
                    evaluateAlarm(0.0)
                    return
                }
            }
        }
        // If trackPointOf returned null, the elvis returns early through evaluateAlarm(0.0).
        // Otherwise gain, site id and quality go out as proximatePointDistance, fromKindCode and
        // fromOrderId.
        notifier.processLocation(
            point = mapCoordinates ?: return evaluateAlarm(0.0),
            speed = position.speed.toFloat(),
            proximatePointDistance = inGain,
            fromKindCode = inSiteId,
            fromOrderId = inQuality,
        )
        evaluateAlarm(inGain)
    }

    private suspend fun evaluateAlarm(inGain: Double) {
        // Gain must be strictly above 0.9: a gain of 0.9 stops the alarm, while 0.91 with no-go
        // alerts enabled takes this branch.
        if (inGain > 0.9 && dataSource.isAlertNoGoZonesEnabled()) {
            val enabled = dataSource.isAlertNoGoZonesSnoozed()
            // Opens the snooze dialog once per stay in a zone, while the alarm is not snoozed.
            if (!enabled && alarmArmed) {
                // Clearing the flag stops further high-gain fixes from sending again until a
                // low-gain fix arrives while the alarm is not snoozed.
                alarmArmed = false
                messenger.send(PendingItem)
            }
            // Sounds on every high-gain fix, even when no event is sent; a snoozed alarm is muted.
            statsReporter.play("alarm", enabled)
        } else {
            // While the alarm is snoozed, a cleared flag stays cleared, so leaving and re-entering
            // a zone during a snooze sends no new event.
            if (!dataSource.isAlertNoGoZonesSnoozed()) {
                alarmArmed = true
            }
            statsReporter.stop()
        }
    }
}

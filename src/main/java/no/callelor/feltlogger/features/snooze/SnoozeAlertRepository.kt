/*
 * Handles snooze dialog intents for no-go zone alerts and exposes the alert state as a flow.
 * handleIntent dismisses, snoozes until a computed time kept in SettingsStore, or stops tracking
 * through TrackingSession. Each branch ends by sending on the EventChannel. observeState wraps one
 * loadState result in ContentState.Success.
 */
package no.callelor.feltlogger.features.snooze

import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import no.callelor.common.Logger
import no.callelor.common.model.ContentState
import no.callelor.common.model.events.EventChannel
import no.callelor.feltlogger.accuracy.StopReason
import no.callelor.feltlogger.accuracy.TrackingSession
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.features.nogozones.snooze.intent.AlertSource
import no.callelor.feltlogger.features.nogozones.snooze.intent.SnoozeDismiss
import no.callelor.feltlogger.features.nogozones.snooze.intent.SnoozeDuration
import no.callelor.feltlogger.features.nogozones.snooze.intent.SnoozeFor
import no.callelor.feltlogger.features.nogozones.snooze.intent.SnoozeIntent
import no.callelor.feltlogger.features.nogozones.snooze.intent.SnoozeState
import no.callelor.feltlogger.features.nogozones.snooze.intent.StopTrackingIntent

class SnoozeAlertRepository(
    private val alertSource: AlertSource,
    private val preferences: SettingsStore,
    private val alertState: EventChannel,
    private val scheduler: TrackingSession,
) {
    private val tag = "NoGoZonesSnoozeAlertRepository"

    suspend fun handleIntent(intent: SnoozeIntent) {
        Logger.log(tag, "Intent: $intent")
        when (intent) {
            SnoozeDismiss -> {
                alertState.send()
            }

            is SnoozeFor -> {
                val now = Clock.System.now()
                // Each option adds a fixed span to the current instant. Snooze30min at 12:00 gives
                // 12:30. SnoozeUntilTomorrow adds exactly 24 hours, so 21:15 becomes 21:15 on the
                // next day.
                val until = when (intent.duration) {
                    SnoozeDuration.Snooze10min -> now.plus(10.minutes)
                    SnoozeDuration.Snooze30min -> now.plus(30.minutes)
                    SnoozeDuration.SnoozeUntilTomorrow -> now.plus(1.days)
                }
                // Stored as a date-time in the given time zone
                preferences.setSnoozeUntil(until.toLocalDateTime(TimeZone.currentSystemDefault()))
                // The signal goes out only after the snooze time has been written, and does not
                // fire if setSnoozeUntil throws.
                alertState.send()
            }

            StopTrackingIntent -> {
                // Tracking is stopped before the signal is sent.
                scheduler.stopTracking(StopReason.FromSnoozeDialog)
                alertState.send()
            }
        }
    }

    /**
     * The flow is cold. Each collection calls loadState once, emits once and completes, so later
     * intents do not update this flow. Exceptions from loadState reach the collector rather than
     * being wrapped.
     */
    fun observeState(): Flow<ContentState<SnoozeState>> =
        flow {
            emit(ContentState.Success(alertSource.loadState()))
        }
}

package no.callelor.feltlogger.features.nogozones.snooze.intent

import no.callelor.feltlogger.accuracy.TrackingSession
import no.callelor.feltlogger.accuracy.TrackingStateActive
import no.callelor.feltlogger.datasources.settings.SettingsStore

/** What the no-go-zone alarm dialog offers: snooze the alarm, stop tracking, or close. */
sealed class SnoozeIntent

data object SnoozeDismiss : SnoozeIntent()

data class SnoozeFor(val duration: SnoozeDuration) : SnoozeIntent()

data object StopTrackingIntent : SnoozeIntent()

enum class SnoozeDuration { Snooze10min, Snooze30min, SnoozeUntilTomorrow }

/** The dialog's state: whether the alarm is snoozed now, and whether a track is being recorded (so it can be stopped). */
data class SnoozeState(val snoozed: Boolean, val tracking: Boolean)

/** Reads the alarm's snooze and the tracking state. */
class AlertSource(private val settings: SettingsStore, private val tracking: TrackingSession) {
    suspend fun loadState(): SnoozeState =
        SnoozeState(settings.isAlertNoGoZonesSnoozed(), tracking.state.value is TrackingStateActive)
}

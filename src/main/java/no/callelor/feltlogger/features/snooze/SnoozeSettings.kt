/*
 * Sets the end time of the no-go zone alert snooze through SettingsStore.
 */
package no.callelor.feltlogger.features.snooze

import kotlinx.datetime.LocalDateTime
import no.callelor.feltlogger.datasources.settings.SettingsStore

internal suspend fun SettingsStore.setSnoozeUntil(until: LocalDateTime) = snoozeAlertNoGoZones(until)

/*
 * Builds a DataStore edit block that stores a local date-time as epoch milliseconds.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

internal fun SetDateTimeLambda(key: Preferences.Key<Long>, dateTime: LocalDateTime)
: suspend MutablePreferences.() -> Unit {
    // The system time zone is looked up when the edit runs, so reading the value back as local
    // time needs that same zone.
    return {
        set(
            key,
            dateTime.toInstant(
                TimeZone.currentSystemDefault()
            ).toEpochMilliseconds()
        )
    }
}

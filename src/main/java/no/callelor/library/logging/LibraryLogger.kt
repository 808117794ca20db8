package no.callelor.library.logging

import no.callelor.library.crashlytics.CalleLorCrashlytics
import no.callelor.library.logging.database.LogDatabaseHolder
import no.callelor.library.logging.database.LogEntry

/** Writes log lines to the log database; warnings and worse also go to the crash log. */
class LibraryLogger(
    private val database: LogDatabaseHolder,
    private val crashlytics: CalleLorCrashlytics,
) {
    /** [level] is a [LocationSource] ordinal. */
    fun log(level: Int, category: String, message: String) {
        database.insert(System.currentTimeMillis(), level, category, message)
        if (level >= LocationSource.Warning.ordinal) crashlytics.log("$category: $message")
    }

    /** The newest [limit] log lines, newest first, for the logs page. */
    fun entries(limit: Long = 500): List<LogEntry> = database.entries(limit)
}

package no.callelor.library.logging

import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel

/** Sends what is logged through Napier to the log database. */
class LogDatabaseListener(private val logger: LibraryLogger) : Antilog() {
    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        val text = listOfNotNull(message, throwable?.stackTraceToString()).joinToString("\n")
        logger.log(priority.ordinal, tag ?: "", text)
    }
}

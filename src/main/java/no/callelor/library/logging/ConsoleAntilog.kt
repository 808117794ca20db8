package no.callelor.library.logging

import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel

/** Prints what is logged through Napier to the console; errors go to standard error. */
class ConsoleAntilog : Antilog() {
    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        val out = if (priority >= LogLevel.ERROR) System.err else System.out
        out.println("${priority.name.first()}/${tag ?: "-"}: ${message ?: ""}")
        throwable?.printStackTrace(out)
    }
}

/*
 * Formats each log call as one line: timestamp, level, tag, message and any stack trace. The line
 * goes to standard output and is then appended to [file] when one is set. Every level method and
 * alias ends in the one synchronized write, so lines from different threads never interleave.
 */
package no.callelor.common

import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The app's log: each line goes to standard output and, once [file] is set (the support log,
 * logs.txt), is appended there too. The one-letter names are short forms of the levels.
 */
object Logger {
    /**
     * Volatile so that a file set on one thread is seen by writers on other threads; while it is
     * null, lines go to standard output only.
     */
    @Volatile
    var file: File? = null

    private val time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")

    fun verbose(tag: String, message: String?, error: Throwable? = null) = write("VERBOSE", tag, message, error)
    fun debug(tag: String, message: String?, error: Throwable? = null) = write("DEBUG", tag, message, error)
    fun info(tag: String, message: String?, error: Throwable? = null) = write("INFO", tag, message, error)
    fun warn(tag: String, message: String?, error: Throwable? = null) = write("WARN", tag, message, error)
    fun error(tag: String, message: String?, error: Throwable? = null) = write("ERROR", tag, message, error)
    fun log(tag: String, message: String?, error: Throwable? = null) = info(tag, message, error)
    fun warning(tag: String, message: String?, error: Throwable? = null) = warn(tag, message, error)
    fun v(tag: String, message: String?, error: Throwable? = null) = verbose(tag, message, error)
    fun d(tag: String, message: String?, error: Throwable? = null) = debug(tag, message, error)
    fun i(tag: String, message: String?, error: Throwable? = null) = info(tag, message, error)
    fun w(tag: String, message: String?, error: Throwable? = null) = warn(tag, message, error)
    fun e(tag: String, message: String?, error: Throwable? = null) = error(tag, message, error)
    /**
     * b maps to info and c to debug; neither follows a level's first letter as v, d, i, w and e
     * do.
     */
    fun b(tag: String, message: String?, error: Throwable? = null) = info(tag, message, error)
    fun c(tag: String, message: String?, error: Throwable? = null) = debug(tag, message, error)

    @Synchronized
    private fun write(level: String, tag: String, message: String?, error: Throwable?) {
        val line = buildString {
            append(LocalDateTime.now().format(time)).append(' ').append(level).append(' ').append(tag).append(": ").append(message)
            // A null message is written as the text null, since the builder appends it as it is.
            if (error != null) append('\n').append(error.stackTraceToString().trimEnd())
        }
        println(line)
        // Each line opens, appends to and closes the file. A failed write is swallowed, so the
        // line still reaches standard output and the caller never sees the error.
        file?.let { runCatching { it.appendText(line + "\n") } }
    }
}

typealias Log = Logger

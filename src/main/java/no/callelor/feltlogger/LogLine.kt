/*
 * Pairs a log level with a message for the graphics diagnostics.
 */
package no.callelor.feltlogger

import no.callelor.library.logging.LocationSource

data class LogLine(val level: LocationSource, val msg: String) {
    override fun toString(): String = "Line(level=$level, msg=$msg)"
}

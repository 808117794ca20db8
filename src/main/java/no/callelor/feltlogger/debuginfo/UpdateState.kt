package no.callelor.feltlogger.debuginfo

import no.callelor.feltlogger.datasources.go.dtos.FeltLoggAppConfig

/** What the app config's version thresholds say about the running version. */
enum class UpdateState { NoUpdate, UpdateWarning, ForceUpdate }

typealias UpdateStatus = UpdateState

/** A dotted version ("2.10.1"); missing or non-numeric parts count as 0. */
internal class EndpointCompanion(version: String) : Comparable<EndpointCompanion> {
    private val parts = version.trim().split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }

    override fun compareTo(other: EndpointCompanion): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }
}

// The desktop thresholds of the app config.
internal fun FeltLoggAppConfig.killBelow(): String = desktopKillBelow
internal fun FeltLoggAppConfig.warnBelow(): String = desktopWarnBelow

/*
 * A severity label plus an isHigh flag, printed as "Severity" by toString.
 */
package no.callelor.feltlogger.features.job.incident.model

data class IncidentSeverity(
    val title: String,
    val isHigh: Boolean
) {
    override fun toString(): String {
        return "Severity(title=$title, isHigh=$isHigh)"
    }
}

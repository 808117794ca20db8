/*
 * One incident entry: a title, a severity, three name/value fields and the action it carries.
 */
package no.callelor.feltlogger.features.job.incident.model

data class Incident(
    val title: String,
    val severity: IncidentSeverity,
    val category: IncidentField,
    val type: IncidentField,
    val description: IncidentField,
    val intent: IncidentAction
)

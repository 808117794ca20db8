/*
 * Screen state made of the incident list plus the button for adding an incident.
 */
package no.callelor.feltlogger.features.job.incident.model

data class IncidentsUiModel(
    val incidentList: List<Incident>,
    val buttonAdd: IncidentButton
)

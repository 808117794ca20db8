/*
 * A button label paired with the IncidentAction it carries. Its toString nests that action's own
 * label.
 */
package no.callelor.feltlogger.features.job.incident.model

data class IncidentButton(
    val title: String,
    val intent: IncidentAction
) {
    override fun toString(): String {
        return "Button(title=$title, intent=$intent)"
    }
}

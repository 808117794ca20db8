/*
 * Action carrying orgNum, orderId and collection for adding an incident, with a short "Add" label
 * from toString.
 */
package no.callelor.feltlogger.features.job.incident.model

data class AddIncidentAction(
    val orgNum: String,
    val orderId: String,
    val collection: String
) : IncidentAction() {
    override fun toString(): String {
        return "Add(orgNum=$orgNum, orderId=$orderId, collection=$collection)"
    }
}

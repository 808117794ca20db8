/*
 * Action that points at one incident by globalId within an order and collection. Its toString
 * labels it "Edit".
 */
package no.callelor.feltlogger.features.job.incident.model

data class EditIncidentAction(
    val orderId: String,
    val collection: String,
    val globalId: String
) : IncidentAction() {
    override fun toString(): String {
        return "Edit(orderId=$orderId, collection=$collection, globalId=$globalId)"
    }
}

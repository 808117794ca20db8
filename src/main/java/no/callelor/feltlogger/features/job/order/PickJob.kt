/*
 * A JobAction naming the picked job by orderId, orgNum and title.
 */
package no.callelor.feltlogger.features.job.order

data class PickJob(
    val orderId: String,
    val orgNum: String,
    val title: String
) : JobAction()

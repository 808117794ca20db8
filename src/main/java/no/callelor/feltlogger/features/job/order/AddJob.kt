/*
 * Carries the details of one order to be added as a job, including produced and delivered-to-road
 * flags and an optional message.
 */
package no.callelor.feltlogger.features.job.order

data class AddJob(
    val orderId: String,
    val orgNum: String,
    val originalSupplierName: String,
    val serviceOrderId: String,
    val connectedTradeOrderNum: String,
    val ownershipMark: String,
    val serviceItemNum: Int,
    val orderNum: Long,
    val message: String?,
    val everythingProduced: Boolean,
    val everythingDeliveredToRoad: Boolean,
) : JobAction()

package no.callelor.feltlogger.domain.jobs

import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.job.order.AddJob

/** Takes a contractor order found in the search on as a job of this machine. */
class JobFetcher(private val jobs: SkogJobSource) {
    /** Enables the order in the core, then keeps it with its production flags among the machine's jobs. */
    suspend fun addJob(job: AddJob) {
        jobs.goApi.enableSkogdataOrder(job.orderId, job.orgNum)
        jobs.assignmentStore.save(
            JobRecord(
                orgNum = job.orgNum,
                orderId = job.orderId,
                title = job.originalSupplierName,
                originalSupplierName = job.originalSupplierName,
                subtitle = job.message ?: job.ownershipMark,
                orderNum = job.orderNum,
                allProduced = job.everythingProduced,
                allForwarded = job.everythingDeliveredToRoad,
                serviceOrderId = job.serviceOrderId,
                ioNumber = job.connectedTradeOrderNum,
            )
        )
    }
}

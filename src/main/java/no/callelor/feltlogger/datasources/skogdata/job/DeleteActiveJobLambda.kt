/*
 * Deletes one active job of an organization: it loads the job record, logs the request, then hands
 * JobRemovalSteps.deleteJobAfterUploadCheck the order's mutex as gate, a pending-upload lookup,
 * two Go removal calls and a local cleanup step. This class only supplies these steps; the helper
 * chooses which of them run, and in what order.
 */
package no.callelor.feltlogger.datasources.skogdata.job

import no.callelor.common.Logger
import no.callelor.feltlogger.attachments.sync.PendingUploadVersion
import no.callelor.feltlogger.attachments.sync.PendingUploads
import no.callelor.feltlogger.datasources.files.toJobMinimal
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolume

class DeleteActiveJobLambda(
    private val skogJobSource: SkogJobSource,
    private val orgNum: String,
    private val orderId: String,
    private val discardUnsentChanges: Boolean,
    private val discardPendingAttachments: Set<PendingUploadVersion>,
) {
    suspend operator fun invoke() {
        // The record is read before anything is deleted, because delete needs its orgNum, orderId
        // and folder data after the store entry is gone.
        val jobDb = skogJobSource.assignmentStore.get(orgNum, orderId).job()
        val orderNum = jobDb.orderNum
        Logger.info(
            skogJobSource.logTag,
            "Deleting active job " +
                " orderId: $orderId, orderNum: $orderNum, discardUnsentChanges: $discardUnsentChanges, discardPendingAttachments: $discardPendingAttachments",
        )

        // Every argument given as a lambda runs only if the helper calls it. Inside delete, the
        // store entry and pending uploads go first, then the job folder; then the current job is
        // cleared and a volume report is sent.
        JobRemovalSteps.deleteJobAfterUploadCheck(
            orderId = orderId,
            orgNum = orgNum,
            gate = PendingUploads.getMutex(orgNum, orderId),
            pendingUploads = { PendingUploads.toPendingVersions(skogJobSource.pendingUploads.get(orgNum, orderId).list()) },
            discardPendingAttachments = discardPendingAttachments,
            discardUnsentChanges = discardUnsentChanges,
            removeOrderNormal = { skogJobSource.goApi.removeOrder(orderId, jobDb.orgNum) },
            removeOrderLocalOnly = { skogJobSource.goApi.removeOrderLocalOnly(orderId, jobDb.orgNum) },
            delete = {
                skogJobSource.assignmentStore.delete(orgNum, orderId)
                skogJobSource.pendingUploads.remove(orgNum, orderId)
                skogJobSource.fileStorage.deleteJobFolder(jobDb.toJobMinimal())
                skogJobSource.clearCurrentJob()
                ReportVolume.sendReport(jobDb.orgNum, jobDb.orderId)
            },
        )
        Logger.info(skogJobSource.logTag, "Delete active job FINISHED")
    }
}

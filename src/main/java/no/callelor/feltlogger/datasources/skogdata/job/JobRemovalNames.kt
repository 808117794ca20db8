package no.callelor.feltlogger.datasources.skogdata.job

import kotlinx.coroutines.sync.Mutex
import no.callelor.feltlogger.attachments.sync.PendingUploadVersion

/** The job's attachments [pendingUploads] are not uploaded yet, so its local data is kept. */
class PendingUploadException(val orderId: String, val orgNum: String, val pendingUploads: Set<PendingUploadVersion>) :
    IllegalStateException("Order $orderId of $orgNum has attachments waiting for upload: $pendingUploads")

/** The core refused to remove the order, so its local data is kept. */
class OrderRemovalFailedException(val orderId: String, val orgNum: String) :
    IllegalStateException("The order $orderId of $orgNum could not be removed")

/** The steps of JobRemovalSteps.kt under the names the job removals use. */
object JobRemovalSteps {
    suspend fun runFirstThenSecond(
        orderId: String,
        orgNum: String,
        removeOrderNormal: suspend (String, String) -> Boolean,
        removeOrderLocalOnly: suspend (String, String) -> Boolean,
    ): Boolean = no.callelor.feltlogger.datasources.skogdata.job.runFirstThenSecond(orderId, orgNum, removeOrderNormal, removeOrderLocalOnly)

    suspend fun deleteJobAfterUploadCheck(
        orderId: String,
        orgNum: String,
        gate: Mutex,
        pendingUploads: suspend () -> Set<PendingUploadVersion>,
        discardPendingAttachments: Set<PendingUploadVersion>,
        discardUnsentChanges: Boolean,
        removeOrderNormal: suspend () -> Boolean,
        removeOrderLocalOnly: suspend () -> Boolean,
        delete: suspend () -> Unit,
    ) = removeJobAfterUploadCheck(orderId, orgNum, gate, pendingUploads, discardPendingAttachments, discardUnsentChanges, removeOrderNormal, removeOrderLocalOnly, delete)
}

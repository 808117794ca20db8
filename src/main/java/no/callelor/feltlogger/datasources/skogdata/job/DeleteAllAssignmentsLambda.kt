/*
 * Deletes every assignment of one organization. It snapshots the list, then wipes the local store,
 * the pending uploads and the organization folder. After that it asks Go to remove each order in
 * turn. The local wipe finishes before any Go call, so a Go failure leaves nothing local behind
 * and is only logged.
 */
package no.callelor.feltlogger.datasources.skogdata.job

import java.util.concurrent.CancellationException
import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.files.toClientMinimal
import no.callelor.feltlogger.datasources.files.toJobMinimal

/*
Deletes all assignments of an organization locally and removes them from Go.
 */
class DeleteAllAssignmentsLambda(
    private val skogJobSource: SkogJobSource,
    private val orgNum: String,
) {
    suspend operator fun invoke() {
        Logger.info(skogJobSource.logTag, "Delete all active assignments for: $orgNum")
        // The list is copied before deleteAll, since the store no longer holds these items
        // afterwards.
        val items = skogJobSource.assignmentStore.getAll(orgNum).list()

        skogJobSource.assignmentStore.deleteAll(orgNum)
        skogJobSource.pendingUploads.clearOrganization(orgNum)
        // The folder data comes from the first item. With no assignments there is nothing to
        // derive it from, so the folder step is skipped.
        if (items.isNotEmpty()) {
            val jobMinimal = items.first().toJobMinimal()
            skogJobSource.fileStorage.deleteOrganizationFolder(jobMinimal.toClientMinimal())
        }

        items.forEach { jobDb ->
            try {
                // Every assignment tries the normal removal, then the local-only one. A refusal is
                // logged and the loop goes on.
                val ok =
                    JobRemovalSteps.runFirstThenSecond(
                        orderId = jobDb.orderId,
                        orgNum = jobDb.orgNum,
                        removeOrderNormal = { orderId, orgNum -> skogJobSource.goApi.removeOrder(orderId, orgNum) },
                        removeOrderLocalOnly = { orderId, orgNum -> skogJobSource.goApi.removeOrderLocalOnly(orderId, orgNum) },
                    )
                if (!ok) {
                    Logger.warn(
                        skogJobSource.logTag,
                        "Go refused both normal and local-only removal of ${jobDb.orderId} during logout",
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so the coroutine's cancellation ends the loop instead
                // of being logged as a failed removal by the next catch.
                throw e
            } catch (e: Exception) {
                // Any other error is logged, and the loop moves on to the next order.
                Logger.info(skogJobSource.logTag, "Failed to remove ${jobDb.orderId} from Go during logout", e)
            }
        }
        Logger.info(skogJobSource.logTag, "Delete all active assignments FINISHED for: $orgNum")
    }
}

/*
 * Validates a work order through the supplied callback, then signs it with the matching item
 * status. Validation failure returns false without signing. A signing failure goes to onError but
 * still returns true, so the result reports validation only.
 */
package no.callelor.feltlogger.features.job.sign

import java.util.concurrent.CancellationException
import no.callelor.feltlogger.datasources.go.dtos.ForwarderWorkOrder
import no.callelor.feltlogger.datasources.go.dtos.HarvesterWorkOrder
import no.callelor.feltlogger.datasources.go.dtos.WorkOrder
import no.callelor.feltlogger.datasources.targets.ItemStatus

object SignFlow {
    suspend fun run(
        orgNum: String,
        orderId: String,
        fileName: String,
        workOrder: WorkOrder,
        validate: suspend (String, String, String, WorkOrder) -> Boolean,
        sign: suspend (String, String, ItemStatus) -> Unit,
        onError: (Exception) -> Unit
    ): Boolean {
        val valid = validate(
            orgNum,
            orderId,
            fileName,
            workOrder
        )
        if (!valid) {
            return false
        }
        // Harvester orders map to ItemStatus.Harvester and forwarder orders to
        // ItemStatus.Forwarder.
        val status = when (workOrder) {
            HarvesterWorkOrder -> ItemStatus.Harvester
            ForwarderWorkOrder -> ItemStatus.Forwarder
        }
        try {
            sign(
                orgNum,
                orderId,
                status
            )
        } catch (ex: CancellationException) {
            throw ex
        } catch (e: Exception) {
            onError(e)
        }

        return true
    }
}

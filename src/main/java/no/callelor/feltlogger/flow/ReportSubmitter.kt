/*
 * Submits a form report through the remote job source and, only on success, bumps a local refresh
 * counter; a failed submit returns false without touching local state.
 */
package no.callelor.feltlogger.flow

import no.callelor.feature.formengine.domain.submit.FormSubmitter
import no.callelor.feltlogger.datasources.skogdata.job.JobRemote
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource

class ReportSubmitter(
    private val jobRemote: JobRemote,
    private val jobLocal: OrderStatusDataSource
) : FormSubmitter {

    override suspend fun submitReport(
        accessToken: String,
        schemaId: String,
        orderId: String,
        object_id: String
    ): Boolean {

        val result = jobRemote.submitReport(
            accessToken,
            schemaId,
            orderId,
            object_id
        )
        return if (result) {
            // run discards whatever the counter call returns and yields the original true.
            jobLocal.incrementRefreshCounter().run { result }
        } else result
    }
}

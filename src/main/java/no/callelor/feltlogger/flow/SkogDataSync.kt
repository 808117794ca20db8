/*
 * Feeds a collector with the jobs stored for one org number and order ID, limited to the vendors
 * of the given data sources.
 */
package no.callelor.feltlogger.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import no.callelor.feltlogger.datasources.skogdata.job.dto.JobDto
import no.callelor.feltlogger.datasources.skogdata.source.SkogDataSource

class SkogDataSync(
    private val orderRepository: OrderRepository,
    private val orgNum: String,
    private val orderId: String
) {
    suspend operator fun invoke(
        collector: FlowCollector<JobDto>,
        sources: List<SkogDataSource>
    ) {
        // emitAll suspends until the repository flow completes, so this call lasts as long as that
        // observation does.
        collector.emitAll(
            orderRepository.getJobRepository().observeItems(
                ownerOrgNum = orgNum,
                orderId = orderId,
                vendors = sources.map { it.vendor }
            )
        )
    }
}

/*
 * Adapts a collector of (orgNum, orderId) pairs to take JobRecords. It forwards each record as its
 * pair and a null record as null.
 */
package no.callelor.feltlogger.features.drawing.draft

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.JobRecord

internal class PairFlowCollector(
    private val downstream: FlowCollector<Pair<String, String>?>,
) : FlowCollector<JobRecord?> {
    override suspend fun emit(value: JobRecord?) {
        downstream.emit(value?.let { it.orgNum to it.orderId })
    }
}

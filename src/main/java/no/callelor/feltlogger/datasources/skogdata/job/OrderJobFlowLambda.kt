/*
 * Runs as a suspend lambda on a collector: it selects the job for the organisation number and
 * order id, maps each record to a status and job pair, and forwards the resulting report and job
 * pairs through ResultPairFlow.
 */
package no.callelor.feltlogger.datasources.skogdata.job

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import no.callelor.feltlogger.datasources.files.JobMinimal
import no.callelor.feltlogger.datasources.go.dtos.GoReport

/**
 * Emits the report/job pairs derived from the job with the given organisation number and order id.
 */
internal class OrderJobFlowLambda(
    private val repository: JobRepository,
    private val orgNum: String,
    private val orderId: String,
) : suspend (FlowCollector<Pair<GoReport, JobMinimal>>, Any?) -> Unit {

    override suspend fun invoke(value: FlowCollector<Pair<GoReport, JobMinimal>>, item: Any?) {
        val keyFlow = this.repository.jobQueries.selectJob(orgNum, orderId)
        val flow = b.a.a.b.a.a(b.a.a.b.a.a(keyFlow), kotlinx.coroutines.ah.d())
        val mapped = kotlinx.coroutines.a.m.c(PairMappedFlow(flow))
        // emitAll suspends until ResultPairFlow completes, so invoke returns only after every pair
        // has been forwarded to value.
        value.emitAll(ResultPairFlow(mapped))
    }
}

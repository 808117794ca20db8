package no.callelor.feltlogger.datasources.skogdata.job

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.files.JobMinimal
import no.callelor.feltlogger.datasources.go.dtos.GoReport
import no.callelor.feltlogger.datasources.targets.ItemStatus

/**
 * Flow that passes each upstream (ItemStatus, JobMinimal?) pair through ResultPairCollector,
 * producing Pair<GoReport, JobMinimal> values.
 */
internal class ResultPairFlow(
    private val upstream: Flow<Pair<ItemStatus, JobMinimal?>>,
) : Flow<Pair<GoReport, JobMinimal>> {

    override suspend fun collect(collector: FlowCollector<Pair<GoReport, JobMinimal>>) {
        // Upstream pairs may carry a null JobMinimal, as a missing record produces, while the
        // output type requires a non-null one.
        upstream.collect(ResultPairCollector(collector))
    }
}

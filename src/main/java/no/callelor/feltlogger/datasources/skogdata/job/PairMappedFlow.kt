/*
 * Wraps a flow of nullable JobRecord values so that collecting it feeds upstream through
 * PairMappingCollector, pairing each record's status with its minimal job.
 */
package no.callelor.feltlogger.datasources.skogdata.job

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.files.JobMinimal
import no.callelor.feltlogger.datasources.targets.ItemStatus

/**
 * Flow that maps each upstream JobRecord to a Pair<ItemStatus, JobMinimal?>.
 */
internal class PairMappedFlow(
    private val upstream: Flow<JobRecord?>,
) : Flow<Pair<ItemStatus, JobMinimal?>> {

    override suspend fun collect(collector: FlowCollector<Pair<ItemStatus, JobMinimal?>>) {
        // Each collect starts a fresh upstream collection, and nothing is cached between
        // collectors.
        upstream.collect(PairMappingCollector(collector))
    }
}

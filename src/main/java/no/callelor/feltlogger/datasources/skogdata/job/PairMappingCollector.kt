package no.callelor.feltlogger.datasources.skogdata.job

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.files.JobMinimal
import no.callelor.feltlogger.datasources.files.toJobMinimal
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.datasources.targets.SourceRoleResolver

/**
 * Collector that maps JobRecord values to Pair<ItemStatus, JobMinimal?>.
 * A missing record or an unresolved status yields ItemStatus.NotSet.
 */
internal class PairMappingCollector<T>(
    private val downstream: FlowCollector<Pair<ItemStatus, JobMinimal?>>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Nullable cast: null is accepted as a missing record, but any non-JobRecord value throws.
        val job = value as JobRecord?
        val itemStatus = job?.let { SourceRoleResolver.statusOf(it) } ?: ItemStatus.NotSet
        // A null record always yields NotSet paired with null; a record whose status is unresolved
        // still keeps its JobMinimal.
        downstream.emit(itemStatus to job?.let { it.toJobMinimal() })
    }
}

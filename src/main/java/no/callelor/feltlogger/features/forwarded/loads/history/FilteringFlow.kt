/*
 * Collecting this flow collects the source through a fresh FilteringCollector, yielding only
 * global ids of the repository's own load snapshots.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import kotlinx.coroutines.a.Flow
import kotlinx.coroutines.a.FlowCollector

class FilteringFlow(
    private val source: Flow<*>,
    private val repository: VolumeHistoryRepository,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(FilteringCollector(collector, repository))
    }
}

/*
 * Each collect wraps the downstream collector, together with the owning reporter, in a
 * FileSyncCollector and collects upstream through it.
 */
package no.callelor.library.cache.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedReportFlow<T>(
    private val upstream: Flow<T>,
    private val owner: MachineAutoReporter
) : Flow<DownloadState> {
    override suspend fun collect(collector: FlowCollector<DownloadState>) {
        upstream.collect(FileSyncCollector(collector, owner))
    }
}

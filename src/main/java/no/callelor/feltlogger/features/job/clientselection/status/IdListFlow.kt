/*
 * Turns a flow of RemoteJob lists into a flow of their job ID lists.
 */
package no.callelor.feltlogger.features.job.clientselection.status

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.skogdata.api.RemoteJob

/**
 * Transforms a RemoteJob list into list of IDs.
 */
internal class IdListFlow(private val source: Flow<List<RemoteJob>>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        // Each collect wraps the collector, emitting one ID list per source list.
        source.collect(IdExtractingCollector(collector))
    }
}

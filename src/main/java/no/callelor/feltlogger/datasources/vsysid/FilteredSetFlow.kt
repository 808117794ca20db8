package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of org-number sets that collects the upstream through a [TokenSetCollector].
 */
class FilteredSetFlow(
    private val upstream: Flow<VsysIDSessionState>,
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        // Each collect call wraps its own downstream in a new TokenSetCollector.
        upstream.collect(TokenSetCollector(collector))
    }
}

package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs [VsysIdSessionDataSource.ensureInitialized] before a set flow is collected.
 * The collector itself is not used.
 */
internal class ProducerSuspendLambda(private val source: VsysIdSessionDataSource) :
    suspend (FlowCollector<Set<String>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Set<String>>) {
        // Nothing is emitted here, so the collector never receives a value from this step.
        source.ensureInitialized()
    }
}

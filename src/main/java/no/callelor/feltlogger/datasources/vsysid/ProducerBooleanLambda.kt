package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs [VsysIdSessionDataSource.ensureInitialized] before a boolean flow is collected.
 * The collector itself is not used.
 */
internal class ProducerBooleanLambda(private val source: VsysIdSessionDataSource) :
    suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        // Nothing is emitted here, so the collector never receives a value from this step.
        source.ensureInitialized()
    }
}

/*
 * Wraps a FeltBoksLoginResult flow so each collection runs the upstream through a fresh
 * FilteringCollector, which keeps FeltBoksLoginFailure values from reaching the collector.
 */
package no.callelor.feltlogger.credentials.update

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.login.FeltBoksLoginResult

class MappedFlow(
    private val upstream: Flow<FeltBoksLoginResult>
) : Flow<FeltBoksLoginResult> {
    override suspend fun collect(collector: FlowCollector<FeltBoksLoginResult>) {
        val downStream = FilteringCollector<FeltBoksLoginResult>(collector)
        upstream.collect(downStream)
    }
}

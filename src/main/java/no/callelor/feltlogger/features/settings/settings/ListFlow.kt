/*
 * Presents an upstream flow of client-list results as a plain client-list flow, handing the
 * conversion to NullSafeListCollector.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult
import no.callelor.common.model.item.Client

class ListFlow(private val upstream: Flow<ModelResult<List<Client>>>): Flow<List<Client>> {
    override suspend fun collect(collector: FlowCollector<List<Client>>) {
        // Each collect call starts a fresh upstream collection.
        upstream.collect(NullSafeListCollector(collector))
    }
}

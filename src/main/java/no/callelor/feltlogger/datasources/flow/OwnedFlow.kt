/*
 * Exposes nullable owned values as plain values by routing each collection through an
 * OwnedCollector bound to the same OwnedStateFlow.
 */
package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OwnedFlow<T>(
    private val upstream: Flow<Owned<T>?>,
    private val owner: OwnedStateFlow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(OwnedCollector(collector, owner))
    }
}

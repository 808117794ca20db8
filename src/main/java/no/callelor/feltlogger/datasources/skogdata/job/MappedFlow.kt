package no.callelor.feltlogger.datasources.skogdata.job

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow over the upstream values that lets only CollectionUpdate values through.
 */
internal class MappedFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A fresh filter wraps each collector, so every collection runs its own type check.
        upstream.collect(TypeFilterCollector(collector))
    }
}

/*
 * Forwards CollectionUpdate values unchanged and drops all others; MappedFlow uses it.
 */
package no.callelor.feltlogger.datasources.skogdata.job

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.CollectionUpdate

/**
 * Collector that passes on only CollectionUpdate values.
 */
internal class TypeFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null value fails the is check, so nulls are dropped too.
        if (value is CollectionUpdate) {
            downstream.emit(value)
        }
    }
}

package no.callelor.feltlogger.features.drawing.draft

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.JobRecord

/**
 * Flow that maps each job record from the upstream flow to a pair of its two identifiers,
 * or to `null` when the record is `null`.
 */
class `MappedPairFlow`(
    private val upstream: Flow<Any?>,
) : Flow<Pair<String, String>?> {
    override suspend fun collect(collector: FlowCollector<Pair<String, String>?>) {
        val emit = upstream
        emit.collect(`MappedPairFlow`.`PairMappingCollector`<Any?>(collector))
    }

    class `PairMappingCollector`<T>(
        private val downstream: FlowCollector<Pair<String, String>?>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A null record maps to null; a non-null value that is not a JobRecord fails this
            // cast.
            val toTuple = (value as JobRecord?)?.let { it.orgNum to it.orderId }
            downstream.emit(toTuple)
        }
    }
}

package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.JobRecord

/**
 * T is unchecked. Any value other than a JobRecord or null throws ClassCastException in emit.
 */
class PairMappingCollector<T>(
    private val downstream: FlowCollector<Pair<String, String>?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A missing record is passed on as a null pair.
        val record = value as JobRecord?
        downstream.emit(record?.let { it.key to it.value })
    }
}

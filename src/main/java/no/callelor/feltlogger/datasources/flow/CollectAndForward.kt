package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectAndForward<T>(private val source: Flow<T>) {
    /**
     * Each collection of source forwards Boolean flags into collector.
     */
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        source
            .collect(OnlineStateCollector<T>(collector))
    }
}

package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult

/**
 * Adapts a collector of lists to accept ModelResult, so upstream never receives a null list.
 */
class NullSafeListCollector<T>(
        private val upstream: FlowCollector<List<T>>,
    ) : FlowCollector<ModelResult<List<T>>> {

        override suspend fun emit(value: ModelResult<List<T>>) {
            // Passes on the result's list, or an empty list when it has none.
            val list = value.data ?: emptyList()
            upstream.emit(list)
        }
    }

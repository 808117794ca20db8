package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.FlowCollector

internal class EmitInitialFalse {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        // Collectors see false before any history has loaded.
        collector.emit(false)
    }
}

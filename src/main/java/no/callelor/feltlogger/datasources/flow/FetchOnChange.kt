package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.feltlogger.viewmodels.PBVolumeHistory

internal class FetchOnChange(
    private val changes: Flow<Unit>,
    private val isOnline: () -> Boolean,
    private val fetch: suspend (Boolean) -> PBVolumeHistory,
) {
    suspend operator fun invoke(collector: FlowCollector<ModelResult<PBVolumeHistory>>) {
        // Kept per invocation, so the first fetch always emits.
        var previousHistory: PBVolumeHistory? = null

        collector.emitAll(
            changes
                .transformLatest {
                    // Online state is read on every change.
                    val connectionForStats = isOnline()
                    val history = fetch(connectionForStats)

                    // Only emit when the reload produced a different history
                    if (history != previousHistory) {
                        previousHistory = history
                        emit(Success(history))
                    }
                }
        )
    }
}

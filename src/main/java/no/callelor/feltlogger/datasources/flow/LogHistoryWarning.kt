package no.callelor.feltlogger.datasources.flow

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.FlowCollector

import no.callelor.common.Logger

internal class LogHistoryWarning {
    suspend operator fun invoke(
        collector: FlowCollector<Boolean>,
        throwable: Throwable,
    ) {
        // Rethrown so cancellation ends the flow instead of being logged.
        if (throwable is CancellationException) {
            throw throwable
        }

        Logger.d(
            "ForwardedLoadReport",
            "History warning unavailable: ${throwable.message}",
        )
    }
}

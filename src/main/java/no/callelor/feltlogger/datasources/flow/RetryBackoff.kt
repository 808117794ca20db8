package no.callelor.feltlogger.datasources.flow

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.delay

internal class RetryBackoff(
    private val onFailure: suspend (FlowCollector<Boolean>, Throwable) -> Unit,
    private val maxDelayMillis: Long,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Boolean>,
        throwable: Throwable,
        attempt: Long,
    ): Boolean {
        // Cancellation is never retried.
        if (throwable is CancellationException) {
            return false
        }

        onFailure(collector, throwable)

        // Capping the exponent at 5 bounds the shift: attempt 0 waits 1000 ms, attempt 5 or later
        // 32000 ms, unless maxDelayMillis is lower.
        val exponent = attempt.coerceAtMost(5)
        val retryDelayMillis = minOf(maxDelayMillis, 1_000L shl exponent.toInt())
        delay(retryDelayMillis)

        return true
    }
}

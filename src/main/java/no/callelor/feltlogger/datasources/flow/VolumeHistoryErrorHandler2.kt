/*
 * Handles a failed volume history flow by logging the throwable under the source's tag and
 * emitting it to the collector as an ErrorResult, so collectors receive the failure as a value
 * rather than an exception.
 */
package no.callelor.feltlogger.datasources.flow

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ModelResult
import no.callelor.feltlogger.viewmodels.PBVolumeHistory

internal class VolumeHistoryErrorHandler2(private val source: ForwardedLoadDataSource) : suspend (FlowCollector<ModelResult<PBVolumeHistory>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ModelResult<PBVolumeHistory>>, throwable: Throwable) {
        val cause = throwable

        // Cancellation is rethrown first so a cancelled coroutine is neither logged nor turned
        // into an ErrorResult.
        if (cause is CancellationException) throw cause

        val tag = source.getTag()
        Logger.d(tag, "Volume history stream failed", cause)

        // Emit the failure as an ErrorResult, wrapping throwables that are not exceptions
        collector.emit(ErrorResult(cause as? Exception ?: IllegalStateException(cause)))
    }
}

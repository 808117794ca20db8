/*
 * Wraps summaryCombine so that each collection gets its own sharing scope, instead of one supplied
 * by the caller.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal fun <T, S, U, R> Flow<T>.summaryLaunch(
    summaryKey: (T) -> String,
    summaryFlow: (String) -> Flow<S>,
    uiFlow: (T) -> Flow<U>,
    applySummary: suspend (U, S) -> R
): Flow<R> = flow {
    // The shared upstream lives only as long as this collection.
    coroutineScope {
        // Cancelling the collector cancels this scope, which stops the upstream sharing coroutine.
        emitAll(this@summaryLaunch.summaryCombine(this, summaryKey, summaryFlow, uiFlow, applySummary))
    }
}

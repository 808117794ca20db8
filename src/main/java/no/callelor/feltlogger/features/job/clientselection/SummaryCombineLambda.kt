/*
 * Joins a per-item UI flow with a summary flow keyed by a string derived from the same item. Both
 * branches share one upstream collection, and applySummary merges their latest values.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

/**
 * Eager sharing with replay 1 collects the receiver once in scope, starting immediately, and gives
 * its latest value to both branches. combine emits nothing until each branch has emitted at least
 * once.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T, S, U, R> Flow<T>.summaryCombine(
    scope: CoroutineScope,
    summaryKey: (T) -> String,
    summaryFlow: (String) -> Flow<S>,
    uiFlow: (T) -> Flow<U>,
    applySummary: suspend (U, S) -> R
): Flow<R> = shareIn(scope, SharingStarted.Eagerly, replay = 1).let { sharedFlow ->
    combine(
        sharedFlow.flatMapLatest { uiFlow(it) },
        // A new summary flow is only started when the key changes.
        sharedFlow.map(summaryKey).distinctUntilChanged().flatMapLatest { key ->
            summaryFlow(key)
        },
        applySummary
    )
}

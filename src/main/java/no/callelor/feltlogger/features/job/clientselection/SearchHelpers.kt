/*
 * Turns client-loading results and pick states into Resource view states and builds the search
 * flows used to pick a client. The flow helpers use transformLatest or flatMapLatest, so each new
 * upstream value cancels any work still running for the previous one.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import no.callelor.errors.ErrorMessages
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.common.model.item.Client
import no.callelor.feltlogger.features.job.pickclient.Idle
import no.callelor.feltlogger.features.job.pickclient.PickState
import no.callelor.feltlogger.features.job.pickclient.Selected

/**
 * Auto-selection in retryingFlow waits until the clock's mark is more than 5000 ms old.
 */
val timeout: Duration = 5.seconds

/** Converts a [ModelResult] to a [Resource] view state, or null if it holds valid data. */
fun toViewState(result: ModelResult<List<Client>>): Resource<List<Client>>? = when (result) {
    is LoadingState -> DefaultSignState()
    is ErrorResult -> ErrorState(ErrorMessages.messageFor(result.exception), throwable = result.exception)
    is Success -> null
}

/**
 * Idle returns null without calling nameResolver.
 */
suspend fun resolveName(
    state: PickState,
    nameResolver: suspend (String) -> String,
): Resource<String>? = when (state) {
    Idle -> null
    is Selected -> DefaultSignState(nameResolver(state.selection.value))
}

fun filterByIds(list: List<Client>, ids: Set<String>): List<Client> =
    list.filter { it.id in ids }

/**
 * Upstream values only trigger a new check of the same query, and a null query always yields
 * false. Because of the leading false and distinctUntilChanged, an unchanged answer is emitted
 * only once.
 */
fun <T> anyMatchFlow(
    flow: Flow<T>,
    query: String?,
    predicate: suspend (String) -> Boolean,
): Flow<Boolean> = flow
    .transformLatest { emit(query != null && predicate(query)) }
    .onStart { emit(false) }
    .distinctUntilChanged()

internal fun <T> retryingFlow(
    flow: Flow<T>,
    query: String?,
    ids: (T) -> List<String>,
    autoSelectDelayMs: Long,
    clock: SelectionClock,
    onAutoSelect: suspend (String) -> Unit,
): Flow<T> = flow.transformLatest { results ->
    emit(results)
    // Example: with a mark 6 s old, query "42" and ids ["7", "42"], the check passes. A blank
    // query or a mark 4 s old emits the results only.
    if (
        clock.getMark().elapsedNow() > timeout &&
        !query.isNullOrBlank() &&
        ids(results).any { it == query }
    ) {
        // If new results arrive during this delay, transformLatest cancels it, so onAutoSelect
        // fires only for results that stay unchanged for autoSelectDelayMs.
        delay(autoSelectDelayMs)
        onAutoSelect(query)
    }
}

/**
 * A new Data value cancels both its summary stream and its UI stream. A new Summary restarts
 * fromId(data) and merges into each of its UI values.
 */
fun <Data, SummaryKey, Summary, UI> summarizeFlow(
    flow: Flow<Data>,
    summaryKey: (Data) -> SummaryKey,
    logs: (SummaryKey) -> Flow<Summary>,
    fromId: (Data) -> Flow<UI>,
    merge: suspend (UI, Summary) -> UI,
): Flow<UI> = kotlinx.coroutines.flow.flow {
    emitAll(
        flow.flatMapLatest { data ->
            logs(summaryKey(data)).flatMapLatest { summary ->
                fromId(data).map { merge(it, summary) }
            }
        },
    )
}

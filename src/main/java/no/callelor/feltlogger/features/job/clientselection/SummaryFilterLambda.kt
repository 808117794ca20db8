package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Upstream values only trigger a call, and a newer value cancels a shouldShow call that is still
 * running.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <A, B> Flow<A>.summaryFilter(
    orgNum: String,
    shouldShow: suspend (String) -> B
): Flow<B> = flatMapLatest {
    // Each upstream value restarts the lookup for the same organisation number.
    flow { emit(shouldShow(orgNum)) }
}

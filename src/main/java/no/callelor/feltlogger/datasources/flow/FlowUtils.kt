package no.callelor.feltlogger.datasources.flow

import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import no.callelor.common.model.ContentWithFlag
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.feltlogger.viewmodels.PBVolumeHistory
import no.callelor.feltlogger.viewmodels.VolumeHistoryEntry
import no.callelor.feltlogger.viewmodels.VolumeOverview

/**
 * Retries the flow after a failure, letting [fallbackAfterTimeout] emit first
 * and waiting [timeoutMillis] before the next attempt
 */
private fun <T> Flow<T>.withTimeout(
	timeoutMillis: Long = 30_000,
	fallbackAfterTimeout: suspend FlowCollector<T>.(Throwable) -> Unit
): Flow<T> = this.retryWhen { cause, _ ->
	fallbackAfterTimeout(cause)
	// Returning true retries after every failure with no attempt limit. Each failure first runs
	// the fallback, then waits before resubscribing.
	delay(timeoutMillis)
	true
}

fun <T> Flow<Unit>.fetchAfter(fetch: () -> Flow<T>) : Flow<T> {
	// flatMapLatest cancels a fetch still running when the next Unit signal arrives.
	return this.flatMapLatest { fetch() }
}

/**
 * When only [base] has volume history, keeps the map features of [incoming] together with
 * the base entries that are no map features and share no message id with them
 */
fun mergeLayers(base: PBVolumeHistory, incoming: PBVolumeHistory): PBVolumeHistory {
	// Otherwise incoming is returned unchanged.
	if (!incoming.vhAvailable && base.vhAvailable) {
		val allMapFeatures = incoming.entries
			.filter { it.isMapFeature() }

		// Any base entry sharing even one of these message ids is dropped.
		val messageIdsInMapFeatures = allMapFeatures
			.flatMapTo(LinkedHashSet()) { it.vhMessageIds }

		val notMapFeatures =
			base.entries.filter {
				!it.isMapFeature()
					&&
					!it.vhMessageIds
						.any { messageId -> messageId in messageIdsInMapFeatures }
			}

		val updatedEntries = (allMapFeatures + notMapFeatures)
			.sortedWith(FallbackComparator<Any>(AreaSizeComparator<Any>()))

		// Recounted from the merged entries, so receipts of dropped base entries no longer count.
		val confirmedEntryCount = updatedEntries.count { it.hasVhReceipt }

		// Fields not passed here come from base, not from incoming.
		return base.copy(updatedEntries, confirmedGroupCount = confirmedEntryCount)
	} else {
		return incoming
	}
}

private fun VolumeHistoryEntry.isMapFeature() = id.startsWith("map:")

/**
 * Maps the flag of each successful result to a Boolean flow
 */
fun Flow<ModelResult<PBVolumeHistory>>.toBooleanFlow() : Flow<Boolean> {

	// The first value is always true. An upstream failure emits false and ends the flow. Repeated
	// equal values are dropped.
	return flow {
		this@toBooleanFlow.collect { result ->
			if (result is Success) emit(result.content.content)
		}
	}
		.onStart { emit(true) }
		.catch { emit(false) }
		.distinctUntilChanged()
}

/**
 * @returns [Success] holding this, its server update time (when positive) and [flag]
 */
fun PBVolumeHistory.toTimedValue(flag: Boolean) : Success<PBVolumeHistory> {
	// Seconds become milliseconds, e.g. 1.5 gives 1500 ms. Zero or negative gives a null time.
	return Success(this, ContentWithFlag(
		updatedFromServer
			.takeIf { it > 0 }
			?.let { Date((it * 1000).toLong()) },
		flag
	))
}

/**
 * @returns [Success] holding this, its server update time (when positive) and [flag]
 */
fun VolumeOverview.toTimedValue(flag: Boolean) : Success<VolumeOverview> {
	// Same conversion as for PBVolumeHistory.
	return Success(this, ContentWithFlag(
		updatedFromServer
			.takeIf { it > 0 }
			?.let { Date((it * 1000).toLong()) },
		flag
	))
}

package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.Success
import no.callelor.common.model.ModelResult
import no.callelor.feltlogger.datasources.go.session.CollectionUpdate
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.go.session.GoEvent
import no.callelor.feltlogger.datasources.remote.VolumeService
import no.callelor.feltlogger.viewmodels.PBVolumeHistory
import no.callelor.feltlogger.viewmodels.VolumeType

// The volume calls under the names the forwarded-load data source uses; each takes the
// organisation number, then the order id.
internal suspend fun VolumeService.overview(orgNum: String, orderId: String) = fetchVolumeOverview(orgNum, orderId, false)
internal suspend fun VolumeService.currentOverview(orgNum: String, orderId: String) = fetchVolumeOverview(orgNum, orderId, false)
internal suspend fun VolumeService.hasStemPoints(orgNum: String, orderId: String) = hasOrderStemPoints(orgNum, orderId)
internal suspend fun VolumeService.candidates(orgNum: String, orderId: String, esriPolygonJson: String) =
    fetchForwardedLoadCandidates(orgNum, orderId, esriPolygonJson)
internal suspend fun VolumeService.history(orgNum: String, orderId: String, type: VolumeType) =
    fetchVolumeHistory(orgNum, orderId, type, false)

internal fun EventFlow.getEvents(): Flow<GoEvent> = events

/** A queued forwarded-load submission shows as an update of the submission collection. */
internal fun GoEvent.forwardedLoad(): GoEvent = this

internal fun GoEvent.matches(orderId: String, orgNum: String): Boolean =
    this is CollectionUpdate && collectionName == "ForwardedLoadSubmission"

internal operator fun <K : Any, T : Any> KeyedSharedFlows<K, T>.get(key: K): Flow<T> = getOrCreate(key)

/** Fetches the history on every change; the fetch is told whether the machine is online. */
internal fun Flow<Unit>.fetchOnChange(
    online: () -> Flow<Boolean>,
    fetch: suspend (Boolean) -> PBVolumeHistory,
): Flow<ModelResult<PBVolumeHistory>> = channelFlow {
    var isOnline = false
    launch { online().collect { isOnline = it } }
    FetchOnChange(this@fetchOnChange, { isOnline }, fetch)(FlowCollector { send(it) })
}

/** Fetches on every signal of [changes]; each fetch becomes a result, a failed one an error result. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
internal fun <T> fetchAfter(changes: Flow<Unit>, fetch: () -> Flow<T>): Flow<ModelResult<T>> =
    changes.flatMapLatest { fetch().map<T, ModelResult<T>> { Success(it) }.catch { emit(ErrorResult(it)) } }

/** Retries after a failure: [onFailure] gets the attempt number and the failure, then it waits 30 s. */
internal fun <T> Flow<T>.withTimeout(onFailure: suspend (Long, Throwable) -> Unit): Flow<T> =
    retryWhen { cause, attempt ->
        onFailure(attempt, cause)
        delay(30_000)
        true
    }

/** Set while the forwarded overview shows an order with stem points that is open. */
val ForwardedLoadDataSource.loading: OwnedStateFlow<Boolean> get() = getLoading()

fun <T> OwnedStateFlow<T>.flow(): Flow<T> = flow

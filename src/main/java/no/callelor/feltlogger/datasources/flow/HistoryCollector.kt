package no.callelor.feltlogger.datasources.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import no.callelor.common.Logger
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Source
import no.callelor.common.model.Success
import no.callelor.feltlogger.viewmodels.PBVolumeHistory
import no.callelor.library.feature.common.ExceptionFilter

/**
 * Emits cached history first, then refreshed history when online.
 *
 * Refreshed history replaces [last] when it has VH or the cached history has none;
 * otherwise the cached and refreshed history are merged.
 *
 * @param isOnline Returns whether the device is currently online.
 * @param fetch Loads history, from the cache when its argument is true.
 * @param last Shared mutable reference holding the last history state.
 */
internal suspend fun FlowCollector<ModelResult<PBVolumeHistory>>.HistoryCollector(
    isOnline: () -> Boolean,
    fetch: suspend (fromCache: Boolean) -> PBVolumeHistory,
    last: Ref.ObjectRef<PBVolumeHistory?>,
) {
    emitAll(flow {
        // Read once, so every emission of one collection uses the same online state, even if
        // connectivity changes midway.
        val online = isOnline()

        // Emit cached history first.
        // Do not abort when this fails; continue with network refresh when possible.
        try {
            val local = fetch(true)
            val existing = last.element
            last.element = if (existing != null) {
                // A null merge result falls back to the cached history alone.
                mergeLayers(existing, local) ?: local
            } else {
                local
            }
        } catch (ex: Exception) {
            // Exceptions the filter selects propagate; all others only skip the cached step.
            if (ExceptionFilter.shouldRethrow(ex)) throw ex
            Logger.d("VolumeHistory", "Cached history failed: ${ex.message}")
        }

        last.element?.let { emit(it.toTimedValue(online)) }

        if (!online) {
            // Offline with nothing cached: emit an error and stop without trying the network.
            if (last.element == null) {
                emit(ModelResult.ErrorResult(IllegalStateException("No cached history")))
            }
            return@flow
        }

        val next: ModelResult<PBVolumeHistory> = try {
            val remote = fetch(false)
            val existing = last.element
            // This keeps cached VH from being lost to a refresh that lacks it.
            if (remote.vhAvailable || existing == null || !existing.vhAvailable) {
                last.element = remote
                Success(remote, Source.Online)
            } else {
                val merged = mergeLayers(existing, remote)
                last.element = merged
                merged.toTimedValue(false)
            }
        } catch (ex: Exception) {
            if (ExceptionFilter.shouldRethrow(ex)) throw ex
            Logger.d("VolumeHistory", "History refresh failed: ${ex.message}")
            // On refresh failure, re-emit the last known history; error only when none exists.
            val current = last.element
            if (current != null) {
                current.toTimedValue(false)
            } else {
                ModelResult.ErrorResult(ex)
            }
        }
        emit(next)
    })
}

package no.callelor.feltlogger.features.forwarded.loads.history

import kotlinx.coroutines.a.FlowCollector
import no.callelor.feltlogger.datasources.flow.OverviewSnapshot

class FilteringCollector<T>(
    private val downstream: FlowCollector<T>,
    private val repository: VolumeHistoryRepository,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value casts to null; a non-null value that is not an OverviewSnapshot throws
        // ClassCastException here.
        val snapshot = value as OverviewSnapshot?
        // Only the snapshot of the repository's own load passes on its global id; anything else is dropped.
        val globalId = snapshot?.takeIf { it.id == getLoadId(repository) }?.globalId ?: return
        @Suppress("UNCHECKED_CAST")
        downstream.emit(globalId as T)
    }
}

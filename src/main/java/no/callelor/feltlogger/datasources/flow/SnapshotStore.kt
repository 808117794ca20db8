/*
 * Holds one current overview snapshot in a state flow. publish creates or updates it, releaseOwner
 * clears it for a matching list or entry token, and observeWith sends it, combined with a
 * readiness flag, to the event channel.
 */
package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import no.callelor.common.model.map.Graphic
import no.callelor.feltlogger.datasources.flow.OverviewSnapshot
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel

class SnapshotStore {
    private val snapshotState = MutableStateFlow<OverviewSnapshot?>(null)
    val snapshotFlow: StateFlow<OverviewSnapshot?> = snapshotState.asStateFlow()

    fun publish(
        list: Any,
        globalId: String,
        graphics: List<Graphic>,
        reuse: Boolean,
    ) {
        val cur = snapshotState.value
        // With reuse, the same list object and global id only swap the graphics and keep the entry
        // token; list A with "g1" followed by A with "g2" makes a new token.
        if (reuse && cur != null && cur.list === list && cur.globalId == globalId) {
            snapshotState.value = cur.copy(graphics = graphics)
        } else {
            // A fresh Any() gives each new snapshot an entry token that no earlier holder can
            // match in releaseOwner.
            snapshotState.value =
                OverviewSnapshot(
                    list = list,
                    graphics = graphics,
                    globalId = globalId,
                    entry = Any(),
                )
        }
    }

    fun currentEntry(): Any? = snapshotState.value?.entry

    fun releaseOwner(owner: Any?): Boolean {
        // The compare-and-set retries when another write lands between read and write, so the
        // match is checked against the snapshot actually cleared; the result is true only when
        // this call cleared it.
        while (true) {
            val cur = snapshotState.value
            val ok =
                owner != null && cur != null && (cur.list === owner || cur.entry === owner)
            val new = if (ok) null else cur
            if (snapshotState.compareAndSet(cur, new)) return ok
        }
    }

    suspend fun observeWith(eventChannel: ArcGISEventChannel, ready: Flow<Boolean>) {
        // Equal consecutive combined values are dropped before reaching the collector.
        combine(
            OverviewFlow(snapshotFlow),
            ready, // Boolean
            toPair
        ).distinctUntilChanged()
            .collect(SubmissionCollector(eventChannel))
    }
}

package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.callelor.common.model.map.Graphic
import no.callelor.feltlogger.features.navigation2.SlideSheetKey

/**
 * Holds the current slide-sheet owner with its connected [Area] and graphics. Updates and clears
 * are keyed by the owner, so they only apply while that owner is the current one.
 */
class VolumeHistoryStore {
    private val state = MutableStateFlow<Snapshot?>(null)
    val stateFlow: StateFlow<Snapshot?> = state.asStateFlow()

    fun publish(key: SlideSheetKey) {
        // Replaces any current owner unconditionally and drops its area and graphics.
        state.value = Snapshot(key)
    }

    /** Set or update what is currently displayed. No-op if [owner] is not the current owner. */
    fun update(owner: Any, area: Area? = null, list: List<Graphic> = emptyList()) {
        // Retry loop: if another thread changed state between read and compareAndSet, re-read and
        // recheck ownership. Owner matches by identity, not equals.
        do {
            val current = state.value
        } while (!state.compareAndSet(current, if (current?.owner === owner) Snapshot(owner, area, list) else current))
    }

    /** Clear state only if [owner] is the current owner. */
    fun clearIfCurrent(owner: Any) {
        do {
            val current = state.value
        } while (!state.compareAndSet(current, if (current?.owner === owner) null else current))
    }

    companion object {
        @JvmField
        var counter: Int = 0
    }
}

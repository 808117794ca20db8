package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * idle is the value emitted whenever no owner holds the state.
 */
class OwnedStateFlow<T>(internal val idle: T) {
    private val mut = MutableStateFlow<Owned<T>?>(null)
    /**
     * A change of owner that keeps the same value is not re-emitted.
     */
    val flow: Flow<T> = OwnedFlow(mut, this).distinctUntilChanged()

    fun claim(owner: Any) {
        // Any current owner is replaced, and the value resets to idle.
        mut.value = Owned(owner, idle)
    }

    /**
     * Replaces the value held by [owner].
     *
     * Does nothing unless [owner] is the current owner.
     */
    fun update(
        owner: Any,
        value: T,
    ) {
        // Retries when another thread changes the state between the read and the compareAndSet. A
        // non-owner writes the same state back.
        while (true) {
            val cur = mut.value
            val upd =
                if (cur?.owner === owner) {
                    Owned(owner, value)
                } else {
                    cur
                }
            if (mut.compareAndSet(cur, upd)) {
                return
            }
        }
    }

    /**
     * Releases [owner]'s hold on the state; does nothing if another owner holds it.
     */
    fun release(owner: Any) {
        while (true) {
            val cur = mut.value
            val upd =
                if (cur?.owner === owner) {
                    null
                } else {
                    cur
                }
            if (mut.compareAndSet(cur, upd)) {
                return
            }
        }
    }
}

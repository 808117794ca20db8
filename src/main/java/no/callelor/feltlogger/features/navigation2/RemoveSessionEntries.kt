package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.snapshots.Snapshot

/**
 * Removes the given [SlideSheetKey] entry from the backstack and drops stale contexts.
 */
private suspend fun removeSessionEntries(
    stack: MapBackstackState,
    scene: SlideSheetKey,
) {
    with(stack) {
        // Matching by identity removes only this exact key instance; cleanup runs in the same
        // snapshot.
        Snapshot.withMutableSnapshot {
            navState.backstack.removeAll { it === scene }
            removeStaleContexts()
        }
    }
}

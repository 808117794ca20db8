package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.snapshots.Snapshot

private suspend fun guardedInvalidation(
    stack: MapBackstackState,
    key: GenerationKey,
    expectedGeneration: Long,
) {
    // Skip when the key's generation is no longer the current one
    if (!stack.isCurrent(key, expectedGeneration)) return
    // Reads isLoaded inside a mutable snapshot; the action runs only when it is true.
    val loaded = Snapshot.withMutableSnapshot { stack.isLoaded }
    if (loaded) stack.invalidationAction()
}

/*
 * Loads elevation graphs by organisation number and order id, so that concurrent callers asking
 * for the same key share one running load. A map holds each load only while it runs. The finished
 * graph is kept only for the most recently requested key. One mutex guards all of this state.
 */
package no.callelor.feltlogger.datasources.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import no.callelor.common.ElevationGraph

class ElevationCache(
    private val loadingScope: CoroutineScope,
    private val load: suspend (String, String) -> ElevationGraph,
) {
    private val mutex = Mutex()
    private val cache = mutableMapOf<Key, Deferred<ElevationGraph>>()

    // Only the most recently requested key keeps its finished result.
    private var lastKey: Key? = null
    private var lastEntry: CacheEntry? = null

    suspend fun getOrLoad(orgNum: String, orderId: String): ElevationGraph {
        // Throws CancellationException before taking the lock if the loading scope is already
        // cancelled.
        loadingScope.coroutineContext.ensureActive()
        val key = Key(orgNum, orderId)
        val entry = mutex.withLock {
            // Switching keys drops the kept result, so requesting A, then B, then A loads A twice.
            if (lastKey != key) {
                lastKey = key
                lastEntry = null
            }
            var entry = lastEntry
            if (entry != null) {
                if (entry.key == key)
                    return entry.value
            }
            // Reuses a running load for this key. Otherwise a new load is stored in the map before
            // it is started.
            cache[key] ?: loadingScope.async(start = CoroutineStart.LAZY) {
                try {
                    val graph = load(orgNum, orderId)
                    // The graph is kept only if no other key was requested while it loaded.
                    mutex.withLock {
                        if (lastKey == key)
                            lastEntry = CacheEntry(key, graph)
                    }
                    graph
                } finally {
                    // Runs on success and on failure, so the map never keeps a finished load.
                    evict(key)
                }
            }.also {
                cache[key] = it
                it.start()
            }
        }
        // Awaited outside the lock. A failed load rethrows to every waiter, and the next call
        // starts a fresh load.
        return entry.await()
    }

    /** Forgets the kept result, so the next read loads it anew. */
    suspend fun forget() = mutex.withLock { lastEntry = null }

    // Drops the in-flight load for the key, even when the loading coroutine is cancelled.
    private suspend fun evict(key: Key) = withContext(NonCancellable) {
        mutex.withLock { cache.remove(key) }
    }
}

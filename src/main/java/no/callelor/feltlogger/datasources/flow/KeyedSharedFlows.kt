/*
 * Caches one shared flow per key, built lazily from the upstream factory in the given scope, so
 * every collector of a key shares a single upstream collection.
 */
package no.callelor.feltlogger.datasources.flow

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

class KeyedSharedFlows<K : Any, T : Any>(
    private val scope: CoroutineScope,
    private val upstream: (K) -> Flow<T>,
) {
    private val sharedByKey = ConcurrentHashMap<K, SharedFlow<T>>()

    fun getOrCreate(key: K): Flow<T> {
        // computeIfAbsent stops concurrent first calls for one key from building two shared flows;
        // entries are never removed.
        return sharedByKey.computeIfAbsent(key, ::createShared)
    }

    private fun createShared(key: K): SharedFlow<T> {
        // Upstream runs only while collected, and the zero replay expiration drops the cached
        // value when the last collector leaves, so later collectors wait for fresh data.
        return upstream(key).shareIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(
                replayExpirationMillis = 0L
            ),
            replay = 1
        )
    }
}

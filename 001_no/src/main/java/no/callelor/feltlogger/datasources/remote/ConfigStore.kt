package no.callelor.feltlogger.datasources.remote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import no.callelor.feltlogger.datasources.go.session.CollectionUpdate
import no.callelor.feltlogger.datasources.go.session.EventFlow

/** Data read from the native core again each time the core reports that map collections changed. */
class ConfigStore(private val events: EventFlow) {
    /** Emits at once and again after every collection update. */
    fun a(orgNum: String, key: String): Flow<Unit> = events.events.filterIsInstance<CollectionUpdate>().map { }.onStart { emit(Unit) }

    /** [block]'s flow, started again after every collection update. */
    fun <T> a(orgNum: String, key: String, block: () -> Flow<T>): Flow<T> = a(orgNum, key).flatMapLatest { block() }
}

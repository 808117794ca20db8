package no.callelor.feltlogger.datasources.remote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.go.session.CollectionUpdate
import no.callelor.feltlogger.datasources.go.session.EventFlow

/** The core's synced collections: their names and the updates the core reports on them. */
class ConfigStore(private val backend: BackendClient, private val events: EventFlow) {
    /** The collection [name] as the core names it for the organisation. */
    suspend fun read(name: String, orgNum: String): String = backend.getAliasForCollection(name)

    /** Emits what [initial] emits, then once for every update of collection [name]. */
    fun watchCollection(id: String, name: String, initial: () -> Flow<Unit>): Flow<Unit> =
        merge(initial(), events.events.filter { it is CollectionUpdate && it.collectionName == name }.map { })
}

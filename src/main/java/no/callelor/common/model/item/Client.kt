package no.callelor.common.model.item

import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.ModelResult
import no.callelor.common.model.client.ClientType

/** An organisation the user can log in to; [id] is its organisation number. */
data class Client(val id: String, val name: String, val type: ClientType) {
    val orgNum: String get() = id
    val displayName: String get() = name
    fun displayName(): String = name
}

/** The organisations the user has access to. */
interface ClientNameSource {
    fun getClientsFlow(): Flow<ModelResult<List<Client>>>
    /** The clients, or an empty list when they cannot be fetched. */
    suspend fun getClientsOrEmpty(): List<Client>
}

typealias ClientType = no.callelor.common.model.client.ClientType

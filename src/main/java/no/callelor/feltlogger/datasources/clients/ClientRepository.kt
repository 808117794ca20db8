/*
 * Defines how callers read clients: an observable stream of load results, the full list, and a
 * lookup by id.
 */
package no.callelor.feltlogger.datasources.clients

import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.ModelResult
import no.callelor.common.model.item.Client

interface ClientRepository {
    val clientUpdates: Flow<ModelResult<List<Client>>>
    suspend fun getClients(): List<Client>
    suspend fun getClientById(id: String): Client?
}

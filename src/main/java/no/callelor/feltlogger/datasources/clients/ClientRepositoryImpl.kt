/*
 * Loads the organization's clients from a remote service and caches them in one state flow that
 * all readers share. The init block starts a background load that publishes loading, then success
 * or error states. getClients returns the cached list while a success is held; otherwise it
 * fetches directly and stores the result. Lookups by id and the empty-on-failure variant both go
 * through getClients, so they reuse the same cache.
 */
package no.callelor.feltlogger.datasources.clients

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import no.callelor.common.Logger
import no.callelor.common.RemoteClientKind
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.common.model.item.Client
import no.callelor.common.model.item.ClientNameSource
import no.callelor.common.model.item.ClientType
import no.callelor.core.api.model.identifiers.Identifiers
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.remote.OrganizationClientsService

class ClientRepositoryImpl(
    private val api: OrganizationClientsService, private val coroutineScope: CoroutineRunner
) : ClientNameSource, ClientRepository {
    private val tag = "ClientsDataSource"

    /**
     * Starts as LoadingState, and every reader observes this single flow. Once a Success is stored
     * here, getClients and the init block stop calling the remote service.
     */
    private val clientsState =
        MutableStateFlow<ModelResult<List<Client>>>(LoadingState)

    override val clientUpdates: Flow<ModelResult<List<Client>>>
        get() = clientsState

    override fun getClientsFlow(): Flow<ModelResult<List<Client>>> = clientsState

    init {
        coroutineScope.launch {
            // On a StateFlow, first() returns the current value at once, so this only checks the
            // cache and does not wait for a load.
            val currentCacheState = clientsState.first()
            if (currentCacheState is Success) {
                return@launch // Already loaded
            }

            try {
                clientsState.emit(LoadingState)
                val clients = fetchClients()
                clientsState.emit(Success(clients))
                Logger.info(tag, "Successfully fetched ${clients.size} available clients")

            } catch (e: Exception) {
                Logger.error(tag, "Failed to get available clients", e)
                clientsState.emit(ErrorResult(e))
            }
        }
    }

    override suspend fun getClients(): List<Client> {
        val currentCacheState = clientsState.first()
        if (currentCacheState is Success) {
            return currentCacheState.data
        }

        // Reached while the state is loading or holds an error. A failure here propagates to the
        // caller and leaves the stored state unchanged.
        val allClients = fetchClients()
        clientsState.emit(Success(allClients))
        return allClients
    }

    override suspend fun getClientById(id: String): Client? {
        val clients = getClients()
        // Returns null when no client in the cached or fetched list has a matching id.
        return clients.firstOrNull { it.id == id }
    }

    /**
     * Catches any exception from getClients, logs it and returns an empty list in its place.
     */
    override suspend fun getClientsOrEmpty(): List<Client> {
        return try {
            getClients()
        } catch (e: Exception) {
            Logger.error(tag, "Failed to fetch organization clients", e)
            emptyList()
        }
    }

    private suspend fun fetchClients(): List<Client> {
        return api.fetchAvailableOrganizationClients().map {
            Client(id = it.id,
                name = Identifiers.toDisplayString(Identifiers.from(it.name)),
                type = when (it.kind) {
                    RemoteClientKind.CALLELOR -> ClientType.Callelor
                    RemoteClientKind.SKOGDATA -> ClientType.Skogdata
                })
        }
    }
}

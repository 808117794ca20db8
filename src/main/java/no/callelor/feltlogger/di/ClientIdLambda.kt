/*
 * Turns a client id into that client's name by looking it up in the repository, as a suspending
 * function value.
 */
package no.callelor.feltlogger.di

import no.callelor.feltlogger.datasources.clients.ClientRepository

private class ClientIdLambda(private val availableClients: ClientRepository) : suspend (String) -> String {
    override suspend fun invoke(clientId: String): String = availableClients.getClientById(clientId).name()
}

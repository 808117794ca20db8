/*
 * Requests the available organization clients with the generic runRequest call and returns only
 * the clients list from the decoded response.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.OrganizationClientsResponse
import no.callelor.common.RemoteClient
import no.callelor.feltlogger.datasources.go.init.GoInitializer

class OrganizationClientsService(private val service: GoInitializer){

    suspend fun fetchAvailableOrganizationClients(): List<RemoteClient> = ApiRequests.execute("GetAvailableOrganizationClients") {
        // runRequest takes the method name, a request message and the adapters that encode the
        // request and decode the response. The same name is also given to ApiRequests.execute.
        service.dataSource.runRequest(
                "GetAvailableOrganizationClients",
                LoggedInOrganisationsRequest(),
                LoggedInOrganisationsRequest.ADAPTER,
                OrganizationClientsResponse.ADAPTER).clients
    }
}

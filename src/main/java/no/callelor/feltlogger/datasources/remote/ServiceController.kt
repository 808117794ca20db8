/*
 * Sends Start and Stop requests through the GoInitializer's data source; both carry a fresh
 * LoggedInOrganisationsRequest built with no arguments and decode an EmptyResponse, differing only
 * in the request name.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.common.EmptyResponse
import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.feltlogger.datasources.go.init.GoInitializer

class ServiceController(private val provider: GoInitializer) {

    /**
     * Nothing is caught here, so whatever ApiRequests.execute lets through reaches the caller of
     * start or stop.
     */
    public suspend fun start(): EmptyResponse {
        return ApiRequests.execute("Start") {
            provider.dataSource.runRequest(
                "Start",
                LoggedInOrganisationsRequest(),
                LoggedInOrganisationsRequest.ADAPTER,
                EmptyResponse.ADAPTER
            )
        }
    }

    public suspend fun stop(): EmptyResponse {
        return ApiRequests.execute("Stop") {
            provider.dataSource.runRequest(
                "Stop",
                LoggedInOrganisationsRequest(),
                LoggedInOrganisationsRequest.ADAPTER,
                EmptyResponse.ADAPTER
            )
        }
    }
}

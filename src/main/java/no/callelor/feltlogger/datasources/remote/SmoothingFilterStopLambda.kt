/*
 * Sends a SmoothingFilterStop call through the map bridge's data source when invoked. It carries a
 * new LoggedInOrganisationsRequest as the payload and decodes an empty response.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.EmptyResponse
import no.callelor.common.LoggedInOrganisationsRequest

internal class SmoothingFilterStopLambda(private val bridge: MapBridge) {

    suspend operator fun invoke(): EmptyResponse =
            bridge.provider.dataSource.runRequest(
                    "SmoothingFilterStop",
                    LoggedInOrganisationsRequest(),
                    LoggedInOrganisationsRequest.ADAPTER,
                    EmptyResponse.ADAPTER
            )
}

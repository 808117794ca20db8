/*
 * Sends one smoothing level through the map bridge's data source when invoked and returns the
 * decoded empty response.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.EmptyResponse
import no.callelor.common.SetSmoothingLevelRequest

internal class SetSmoothingLevelLambda(private val bridge: MapBridge, private val level: Int) {

    /**
     * Widening the Int level to Long passes every Int value unchanged, negative ones included.
     */
    suspend operator fun invoke(): EmptyResponse =
            bridge.provider.dataSource.runRequest(
                    "SetSmoothingLevel",
                    SetSmoothingLevelRequest(level.toLong()),
                    SetSmoothingLevelRequest.ADAPTER,
                    EmptyResponse.ADAPTER
            )
}

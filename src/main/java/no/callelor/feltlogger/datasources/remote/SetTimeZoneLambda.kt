/*
 * Callable that sends the given UTC offset in seconds as the SetTimeZoneFromUTCOffset request,
 * encoding with the request adapter and decoding an empty response.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.EmptyResponse
import no.callelor.common.SetTimeZoneRequest

internal class SetTimeZoneLambda(private val tokenRepository: TokenRepository, private val currentOffsetSeconds : Long) {

    suspend operator fun invoke(): EmptyResponse =
            tokenRepository.client.dataSource.runRequest("SetTimeZoneFromUTCOffset", SetTimeZoneRequest(currentOffsetSeconds), SetTimeZoneRequest.ADAPTER, EmptyResponse.ADAPTER)
}

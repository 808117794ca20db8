/*
 * Map event that pairs an identify result with the id of its session.
 */
package no.callelor.feltlogger.datasources.go.session

import no.callelor.common.IdentifyResult

data class MapIdentify(
    val sessionId: String,
    val pbIdentifyCallBack: IdentifyResult
) : MapEvent()

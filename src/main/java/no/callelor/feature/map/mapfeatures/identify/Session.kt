/*
 * This is the immutable state of an active identify session: its id, time, point, accumulated
 * events, and finished and direct-hit flags.
 */
package no.callelor.feature.map.mapfeatures.identify

import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.common.model.map.MapPoint

data class Session(
    val sessionId: String,
    val sessionTime: Long,
    val identifyResult: List<IdentityItemEvent>,
    val point: MapPoint,
    val sessionFinished: Boolean,
    val directHit: Boolean,
) : IdentifyState()

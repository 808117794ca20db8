/*
 * Hit state for one identify result in a session, offering no share action.
 */
package no.callelor.feature.map.mapfeatures.directhit

import no.callelor.feature.map.mapfeatures.edit.action.EditScreenState

data class DirectHit(val sessionId: String, val identifyResult: EditScreenState) :
    HitState(
        state = null
    )

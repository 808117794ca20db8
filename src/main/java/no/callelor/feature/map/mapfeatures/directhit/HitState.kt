package no.callelor.feature.map.mapfeatures.directhit

import no.callelor.feature.map.mapfeatures.edit.action.ShareLocation

/**
 * Base of the hit states. state holds an optional shared location.
 */
sealed class HitState(
    val state: ShareLocation?
) {
    /** The action the panel offers for this state (sharing the location). */
    val action: ShareLocation? = state
}

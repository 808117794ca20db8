package no.callelor.feltlogger.features.forwardedload.action

import no.callelor.common.PickupLocation as PickupLocationMessage
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidate
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates

/** A pickup location is known by its geo-location id. */
internal val PickupLocationMessage.id: String get() = geoLocationId

fun ForwardedLoadSelection.filterSelected(candidates: PBForwardedLoadCandidates) = selectedCandidates(candidates)

fun ForwardedLoadSelection.resolveLineId(candidate: PBForwardedLoadCandidate) = resolveLineText(candidate)

/** The selection a reset goes back to. */
fun ForwardedLoadSelection.Companion.buildContext(candidates: PBForwardedLoadCandidates) = fromCandidates(candidates)

val PBForwardedLoadCandidate.autoMatched: Boolean get() = isAutomaticMatch

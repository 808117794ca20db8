package no.callelor.feltlogger.features.forwardedload.action

import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates

/**
 * Map [PBForwardedLoadCandidates] to the initial [ForwardedLoadSelection].
 *
 * The default pickup location is used when it is not blank, otherwise the first pickup location.
 * Candidates that are automatic matches start out selected.
 */
object ForwardedLoadMapper {
    fun buildContext(source: PBForwardedLoadCandidates): ForwardedLoadSelection {
        // A blank default counts as missing. If there are no pickup locations either, the location
        // stays null.
        val initialLocationId = source.defaultPickupLocationId
            ?.takeIf { it.isNotBlank() }
            ?: source.pickupLocations.firstOrNull()?.id
        // Duplicate assortment numbers among the automatic matches become one entry in the set.
        return ForwardedLoadSelection(
            pickupLocationId = initialLocationId,
            selectedAssortmentNumbers = source.candidates
                .filter { it.isAutomaticMatch }
                .map { it.assortmentNumber }
                .toSet(),
        )
    }
}

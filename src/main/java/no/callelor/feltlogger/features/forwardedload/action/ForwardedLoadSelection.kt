/*
 * Immutable selection state for creating a forwarded load: the chosen pickup location, the
 * selected assortment numbers and the explicit line choices per assortment. fromCandidates builds
 * the defaults from a candidates response. merge carries the user's choices over to a refreshed
 * response and drops those that are no longer valid. buildSelection turns the state into a
 * CreateForwardedLoadRequest. Every change returns a new instance.
 */
package no.callelor.feltlogger.features.forwardedload.action

import no.callelor.feltlogger.viewmodels.CreateForwardedLoadAssortment
import no.callelor.feltlogger.viewmodels.CreateForwardedLoadRequest
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidate
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates

/**
 * The constructor and generated copy are private, so callers get instances only through
 * fromCandidates, merge, toggleSelected and the two-argument copy overload.
 */
@ConsistentCopyVisibility
data class ForwardedLoadSelection private constructor(
    val pickupLocationId: String?,
    val selected: Set<String>,
    val lineByAssortment: Map<String, String> = emptyMap(),
) {
    /**
     * An assortment already in the set is removed, otherwise it is added; the pickup location and
     * line choices are kept.
     */
    fun toggleSelected(assortmentNumber: String): ForwardedLoadSelection = copy(
        selected = if (assortmentNumber in selected) selected - assortmentNumber
        else selected + assortmentNumber,
    )

    /** The explicit line choices, by assortment number. */
    val subjectDest: Map<String, String> get() = lineByAssortment

    /** This selection with another pickup location or other line choices. */
    fun copy(pickupLocationId: String? = this.pickupLocationId, subjectDest: Map<String, String> = lineByAssortment) =
        copy(pickupLocationId = pickupLocationId, selected = selected, lineByAssortment = subjectDest)

    /**
     * An explicit choice wins, otherwise the candidate's defaultLineId is used.
     */
    fun resolveLineText(candidate: PBForwardedLoadCandidate): String =
        lineByAssortment[candidate.assortmentNumber] ?: candidate.defaultLineId

    /**
     * Keeps the response order; selected numbers absent from the response are ignored.
     */
    fun selectedCandidates(candidates: PBForwardedLoadCandidates): List<PBForwardedLoadCandidate> =
        candidates.candidates.filter { it.assortmentNumber in selected }

    // One candidate per assortment group: the one forwarding all remaining volume,
    // otherwise the first when the group's total volume reaches the group threshold.
    fun groupByLine(candidates: PBForwardedLoadCandidates): List<PBForwardedLoadCandidate> =
        selectedCandidates(candidates)
            .groupBy { it.assortmentGroup.ifBlank { it.assortmentNumber } }
            .mapNotNull { (_, cands) ->
                val n = cands.maxOf { it.groupAllRemainingAt }
                // A blank assortmentGroup keys the candidate by its own number. Example: volumes 3
                // and 4 with a largest groupAllRemainingAt of 6 sum to 7, so the first is picked;
                // a maximum of 0 or a sum of 5 yields nothing unless a member
                // forwardsAllRemaining.
                cands.find { it.forwardsAllRemaining }
                    ?: cands.first().takeIf { n > 0.0 && cands.sumOf { it.volume } >= n }
            }

    /**
     * A null pickup location is sent as an empty string.
     */
    fun buildSelection(
        orgNum: String,
        orderId: String,
        esriPolygonJson: String,
        candidates: PBForwardedLoadCandidates,
    ): CreateForwardedLoadRequest = CreateForwardedLoadRequest(
        orgNum = orgNum,
        orderId = orderId,
        esriPolygonJson = esriPolygonJson,
        pickupLocationId = pickupLocationId.orEmpty(),
        assortments = selectedCandidates(candidates).map {
            CreateForwardedLoadAssortment(it.assortmentNumber, resolveLineText(it))
        },
    )

    fun merge(
        previous: PBForwardedLoadCandidates,
        updated: PBForwardedLoadCandidates,
    ): ForwardedLoadSelection {
        // Defaults for the refreshed response, used as the pickup fallback and for assortments
        // that are new.
        val init = fromCandidates(updated)
        // Assortments already seen do not get their defaults re-applied, so a deselection survives
        // a refresh.
        val prevIds = previous.candidates.map { it.assortmentNumber }.toSet()
        val updatedById = updated.candidates.associateBy { it.assortmentNumber }

        // The current pickup is kept only while the new response still lists it.
        val pickupId = pickupLocationId
            ?.takeIf { id -> updated.pickupLocations.any { it.id == id } }
            ?: init.pickupLocationId

        // Example: previous {A,B}, selected {A}, updated {A,B,C} with defaults {B,C} gives {A}
        // plus {C} = {A,C}.
        val mergedSelected =
            selected.filter { it in updatedById }.toSet() + (init.selected - prevIds)
        // A line choice survives only if its assortment remains and that assortment's lineOptions
        // still contain the lineId.
        val mergedLines = lineByAssortment.filterKeys { it in updatedById }
            .filter { (assNum, line) ->
                updatedById[assNum]?.lineOptions?.any { it.lineId == line } ?: false
            }

        return ForwardedLoadSelection(pickupId, mergedSelected, mergedLines)
    }

    companion object {
        /**
         * A blank default pickup id becomes null.
         */
        fun fromCandidates(candidates: PBForwardedLoadCandidates): ForwardedLoadSelection =
            ForwardedLoadSelection(
                pickupLocationId = candidates.defaultPickupLocationId.ifBlank { null },
                selected = mutableSetOf<String>().apply {
                    // Selects every assortment so that groupByLine decides which ones are
                    // preselected.
                    val grouped = ForwardedLoadSelection(
                        null,
                        candidates.candidates.map { it.assortmentNumber }.toSet(),
                    ).groupByLine(candidates)
                    addAll(grouped.map { it.assortmentNumber })
                },
            )
    }
}

package no.callelor.feltlogger.features.forwardedload.action

import no.callelor.feltlogger.features.forwardedload.status.ui.text.StatusFormatter
import no.callelor.feltlogger.viewmodels.ForwardedLoadLineOption
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates

/** Label for a line option: the combined assortment text and the buyer, blank parts left out. */
internal fun formatLocationLabel(option: ForwardedLoadLineOption): String {
    val top = StatusFormatter.appendIfNotBlank(option.assortmentNumber, option.assortmentName)
    // Blank parts are dropped before joining, so a blank buyer leaves just the assortment text
    // with no trailing dash. If both are blank, the result is empty.
    return listOf(top, option.buyer).filter { it.isNotBlank() }.joinToString(" – ")
}

/**
 * True when reporting is possible, a pickup location is chosen and every selected candidate has a
 * non-blank line option matching the line chosen for it.
 */
internal fun needsManualCheck(
    candidates: PBForwardedLoadCandidates,
    selection: ForwardedLoadSelection,
): Boolean {
    val selected = selection.filterSelected(candidates)
    // This guard also covers an empty selection, where all() would otherwise return true.
    if (!candidates.canCreate || selected.isEmpty() || selection.pickupLocationId.isNullOrBlank()) {
        return false
    }
    // A candidate with no line options fails, because any() on an empty list is false. A blank
    // line id never matches.
    return selected.all { candidate ->
        candidate.lineOptions.any { option ->
            option.lineId.isNotBlank() && option.lineId == selection.resolveLineText(candidate)
        }
    }
}

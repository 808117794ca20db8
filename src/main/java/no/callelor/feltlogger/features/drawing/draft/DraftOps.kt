package no.callelor.feltlogger.features.drawing.draft

import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadSelection
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates

/** Pure operations on [Draft]. */
internal object DraftOps {
  /** Builds a draft for [area] from [candidates]. A frozen [current] is returned unchanged.
   *  When [current] (or else [pendingDraft]) belongs to the same area, its selection is merged
   *  with the new candidates; otherwise a fresh selection is built from them. */
  fun resolve(current: Draft?, pendingDraft: Draft?, area: Area, candidates: PBForwardedLoadCandidates): Draft {
    // A frozen draft wins even when its area or candidates differ.
    if (current != null && current.frozen) return current
    val base = current ?: pendingDraft
    val kept = base?.takeIf { it.area == area }
    val selection =
      kept?.selection?.merge(previous = kept.candidates, next = candidates)
        ?: ForwardedLoadSelection.buildContext(candidates)
    return Draft(area = area, candidates = candidates, selection = selection)
  }

  fun update(current: Draft?, update: Pair<Area, PBForwardedLoadCandidates>?): Draft? {
    val draft = current ?: return null
    // Any draft returned from here is unfrozen.
    val unfrozen = draft.copy(frozen = false)
    return when {
      // A different area discards the old selection entirely.
      update != null && update.first != draft.area -> resolve(null, null, update.first, update.second)
      // Passing the unfrozen copy keeps resolve from returning it as is, so its selection merges
      // with the new candidates.
      update != null && update.second != draft.candidates -> resolve(unfrozen, null, update.first, update.second)
      else -> unfrozen
    }
  }

  /** Returns [current] only when it is frozen. */
  fun frozenOrNull(current: Draft?): Draft? = current?.takeIf { it.frozen }
}

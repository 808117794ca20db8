package no.callelor.feltlogger.features.drawing.draft

import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadSelection
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates

/** An [area] with its [candidates] and the current [selection]. A [frozen] draft is returned
 *  unchanged by [DraftOps.resolve]. */
data class Draft(
  val area: Area,
  val candidates: PBForwardedLoadCandidates,
  val selection: ForwardedLoadSelection,
  val frozen: Boolean = false,
)

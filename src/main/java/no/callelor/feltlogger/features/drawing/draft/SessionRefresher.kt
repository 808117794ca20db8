package no.callelor.feltlogger.features.drawing.draft

import no.callelor.feltlogger.datasources.flow.OwnedStateFlow
import no.callelor.feltlogger.datasources.flow.VolumeHistoryStore
import no.callelor.feltlogger.features.navigation2.MapBackStack
import no.callelor.feltlogger.features.navigation2.SlideSheetKey

/** Updates [preview] and [count] for [session], but only while [workflow] still holds it. */
internal class SessionRefresher(
  private val workflow: MapBackStack,
  private val session: SlideSheetKey,
  private val preview: VolumeHistoryStore,
  private val count: OwnedStateFlow<Int>,
) {
  suspend fun refresh() {
    // A session whose step has left the back stack is skipped, so neither the preview nor the
    // count is touched.
    if (!workflow.hasStep(session)) return
    preview.clearIfCurrent(session)
    // Runs only after the preview is cleared for this session.
    count.claim(session)
  }
}

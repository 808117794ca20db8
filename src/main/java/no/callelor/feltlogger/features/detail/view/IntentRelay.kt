/*
 * Adapts a DraftViewModel to the plain (ForwardedLoadReportIntent) -> Unit function type, so code
 * expecting such a callback can pass each intent straight to intent().
 */
package no.callelor.feltlogger.features.detail.view

import no.callelor.feltlogger.features.drawing.draft.DraftViewModel
import no.callelor.feltlogger.features.map.forwardedload.report.model.ForwardedLoadReportIntent

// Forwards report intents to the view model
internal class IntentRelay(
    private val sink: DraftViewModel,
) : Function1<ForwardedLoadReportIntent, Unit> {

    override fun invoke(intent: ForwardedLoadReportIntent) {
        sink.intent(intent)
    }
}

/*
 * Behaves exactly like IntentRelay: as a Function1 it can stand in wherever a report-intent
 * callback is expected, handing every invocation unchanged to DraftViewModel.intent.
 */
package no.callelor.feltlogger.features.detail.view

import no.callelor.feltlogger.features.drawing.draft.DraftViewModel
import no.callelor.feltlogger.features.map.forwardedload.report.model.ForwardedLoadReportIntent

// Forwards report intents to the view model
internal class IntentRelayD(
    private val sink: DraftViewModel,
) : Function1<ForwardedLoadReportIntent, Unit> {

    override fun invoke(intent: ForwardedLoadReportIntent) {
        sink.intent(intent)
    }
}

/*
 * Identical in behavior to IntentRelay and IntentRelayD, this Function1 lets a DraftViewModel
 * serve as a report-intent callback by passing each invocation to its intent method.
 */
package no.callelor.feltlogger.features.detail.view

import no.callelor.feltlogger.features.drawing.draft.DraftViewModel
import no.callelor.feltlogger.features.map.forwardedload.report.model.ForwardedLoadReportIntent

// Forwards report intents to the view model
internal class IntentRelayE(
    private val sink: DraftViewModel,
) : Function1<ForwardedLoadReportIntent, Unit> {

    override fun invoke(intent: ForwardedLoadReportIntent) {
        sink.intent(intent)
    }
}

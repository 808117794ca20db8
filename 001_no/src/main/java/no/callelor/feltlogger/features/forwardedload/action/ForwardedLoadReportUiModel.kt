package no.callelor.feltlogger.features.forwardedload.action

import no.callelor.design.ui.components.feedback.alert.AlertUi

/** Render state of the forwarded load report. */
data class ForwardedLoadReportUiModel(
    val pickupLocation: PickupLocation?,
    val pickupLocationMissing: AlertUi?,
    val blockedReason: AlertUi?,
    val pickAssortmentsTitle: String,
    val resetTitle: String,
    val resetEnabled: Boolean,
    val candidates: List<Candidate>,
    val submitTitle: String,
    val submitEnabled: Boolean,
    val saving: Boolean,
    val editable: Boolean = !saving,
    val checkManuallyDialog: CheckManuallyDialog?,
    val awaitingArea: Boolean = false,
    val markArea: MarkArea? = null,
    val otherSourcesWarning: AlertUi? = null,
)

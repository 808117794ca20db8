package no.callelor.feltlogger.features.forwardedload.action

import no.callelor.design.ui.components.feedback.alert.AlertUi

/** Render state of the forwarded load report. */
data class ForwardedLoadReportUiModel(
    val pickupLocation: PickupLocation?,
    val missingPickupLocation: AlertUi?,
    val cannotCreate: AlertUi?,
    val pickAssortmentHeader: String,
    val resetLabel: String,
    val resetEnabled: Boolean,
    val itemList: List<Candidate>,
    val submitText: String,
    val checkManually: Boolean,
    val loadingCandidates: Boolean,
    val editable: Boolean = !loadingCandidates,
    val checkManuallyDialog: CheckManuallyDialog?,
    val awaitingArea: Boolean = false,
    val markArea: MarkArea? = null,
    val warnAboutOtherSources: Boolean = false,
)

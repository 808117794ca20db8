package no.callelor.feltlogger.features.forwardedload.action

// The names the report draft dispatches the actions by.
typealias ToggleCandidateAction = ToggleCandidate
typealias ResetAction = Reset
typealias PickPickupLocationAction = PickPickupLocation
typealias PickLineAction = PickLine
typealias CheckManuallyAction = CheckManually
typealias DismissDialogAction = DismissDialog
typealias ReportAnywayAction = ReportAnyway
typealias SubmitAction = Submit

/** Closes the report sheet. */
data object Close : ForwardedLoadAction()

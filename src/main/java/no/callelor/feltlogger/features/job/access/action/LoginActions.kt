package no.callelor.feltlogger.features.job.access.action

/** Starts the VSYS-ID login (the device-code login shows its address and code until approved). */
data object StartLogin : AccessAction()

/** Goes on with the login although the clients of the previous VSYS-ID user lose their access. */
data object ConfirmAccessChangeContinue : AccessAction()

typealias VsysIdLoginUiModel = VsysIDLoginUiModel

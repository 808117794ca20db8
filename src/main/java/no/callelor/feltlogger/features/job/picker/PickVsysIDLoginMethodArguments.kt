package no.callelor.feltlogger.features.job.picker

/**
 * Input for the login-method picker.
 *
 * @param orgNum The organization number being signed in to.
 */
data class PickVsysIDLoginMethodArguments(val orgNum: String)

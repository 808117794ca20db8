package no.callelor.feltlogger.features.job.access

/** Arguments for the VsysID login. */
data class VsysIDLoginArguments(
    // Organisation number to log in for, if any.
    val orgNum: String?,
)

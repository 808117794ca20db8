package no.callelor.feltlogger.features.job.access

import no.callelor.feltlogger.datasources.vsysid.VsysIdSession

/**
 * Decision to close the login, with the session it completed with, if any.
 */
internal data class CloseDecision(
    val completion: VsysIdSession?,
)

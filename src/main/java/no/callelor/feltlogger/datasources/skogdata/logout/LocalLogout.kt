package no.callelor.feltlogger.datasources.skogdata.logout

import no.callelor.feltlogger.datasources.vsysid.VsysIDTokenSet

/**
 * cleanupError records a failed cleanup step; teardown is still carried alongside it.
 */
internal data class LocalLogout(
    val snapshot: VsysIDTokenSet?,
    val cleanupError: Exception?,
    val teardown: Teardown,
) {
    val tokens: VsysIDTokenSet? get() = snapshot
    val firstError: Exception? get() = cleanupError
}

/** What a VSYS-ID logout did: the tokens it ended, the cleanup failure and the session teardown. */
internal typealias RevokeResult = LocalLogout

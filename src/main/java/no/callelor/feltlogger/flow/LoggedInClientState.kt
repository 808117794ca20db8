/*
 * Holds legacy login rows and the org numbers treated as logged in.
 */
package no.callelor.feltlogger.flow

import no.callelor.feltlogger.config.LoggedInOrgUserDb

internal data class LoggedInClientState(
    val legacyRows: List<LoggedInOrgUserDb>,
    val loggedInOrgNums: Set<String>
)

/*
 * Bundles logged-in users with vsysID organization sets and a session username; being private, it
 * is visible only in this file.
 */
package no.callelor.feltlogger.features.settings.settings

import no.callelor.feltlogger.config.LoggedInOrgUserDb

private data class LoggedInUsersAndVsysIDOrgs(
    val skogDataUsers: List<LoggedInOrgUserDb>,
    val vsysIDOrgNums: Set<String>,
    val vsysIDLogoutOrgNums: Set<String>,
    val vsysIDSessionUsername: String?,
)

/*
 * Gathers logged-in users, their client data, and the vsysID organization, logout, email and
 * session details into one value.
 */
package no.callelor.feltlogger.features.settings.settings

import no.callelor.feltlogger.config.LoggedInOrgUserDb

data class SkogDataData(
    val skogDataUsers: List<LoggedInOrgUserDb>,
    val clients: List<ClientData>,
    val vsysIDOrgNums: Set<String>,
    val vsysIDLogoutOrgNums: Set<String>,
    val vsysIDEmailByOrg: Map<String, String>,
    val vsysIDSessionUsername: String?,
)

/*
 * Fetches all organisations on each call and returns the one whose orgNum equals the current
 * number in settings. It returns null when none match.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.OrganisationItem

class OrgByNumLookup(
    val settings: GoAdminSettingImpl
) {
    suspend fun lookup(): OrganisationItem? {
        val currentOrgNum = settings.getCurrentOrgNum()
        val allOrgs = settings.client.api().getOrgAdminOrgs()
        return allOrgs.items.firstOrNull { it.orgNum == currentOrgNum }
    }
}

/*
 * Finds the organisation number to use. It first asks the API for the current one. If that value
 * is empty, it takes the first organisation from settings and stores it with setOrgNum. load
 * returns null only when no current number is set and there are no organisations.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.Logger
import no.callelor.common.SetLanguageRequest

class CurrentOrgNumLoader(
    val settings: GoAdminSettingImpl
) {
    suspend fun load(): String? {
        val currentOrgNum = loadCurrentOrgNum()
        return currentOrgNum
    }

    private suspend fun loadCurrentOrgNum(): String? {
        val currentOrgId = settings.client.api().runRequest(
            "OrgAdminGetCurrentOrgNum",
            LoggedInOrganisationsRequest(),
            LoggedInOrganisationsRequest.ADAPTER,
            SetLanguageRequest.ADAPTER
        )
        val curOrgNum = currentOrgId.value
        // An empty string, not null, is what marks that no current organisation is set.
        if (curOrgNum.isNotEmpty()) {
            Logger.info(
                settings.getLogTag(),
                "Get current org: " + curOrgNum
            )

            return curOrgNum
        }

        // No org chosen yet: fall back to the first organisation and store it
        val allOrgs = settings.getAllOrganization()
        val firstOrgNum = allOrgs.items.firstOrNull()?.orgNum
        // When there are no organisations, nothing is stored, so the next load asks the API again.
        if (firstOrgNum != null) {
            settings.setOrgNum(firstOrgNum)
        }
        Logger.info(
            settings.getLogTag(),
            "No current org num set. First org num: " + firstOrgNum
        )
        return firstOrgNum
    }
}

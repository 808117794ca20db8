/*
 * Builds the settings data for one client list by joining five observed flows keyed by org number
 * and passing the result to the collector. Each time any source flow emits, a new SkogDataData is
 * built through combineSkogDataData.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import no.callelor.common.model.item.Client
import no.callelor.feltlogger.config.LoggedInOrgUserDb

/**
 * Combines the agreement, report, org settings and client configuration flows for the org numbers of the
 * logged in users and the given clients, and emits the resulting [SkogDataData] values.
 *
 * @see combineSkogDataData
 */
internal suspend fun SettingsController.SettingsLoadFlow(
    collector: FlowCollector<SkogDataData>,
    skogDataUsers: List<LoggedInOrgUserDb>,
    vsysIDOrgNums: Set<String>,
    loggedInSkogDataSettings: SkogDataSettings,
    clients: List<Client>,
) {
    val orgNums = skogDataUsers.map { it.orgNum }
    // Org numbers of the logged-in users plus the vsysID org numbers, with duplicates removed, so
    // [A, B] and {B, C} give [A, B, C].
    val orgNumsMap = (orgNums + vsysIDOrgNums).distinct()
    // combine waits for one value from each flow, so the empty seed lets output start without
    // agreements.
    val combinedAgreements = settingsMapDataSource.observeAgreements()
        .onStart { EmptyAgreementFlow(this) }

    val mapIds = navigator.observeReportSettings()
    val mapIdMap =
        navigator.observeEnabledByOrg(orgNumsMap)

    val combinedUserNames = settingsMapDataSource
        .observeOrgSettings(*orgNumsMap.toTypedArray())

    // An emission from any source rebuilds the whole model using the latest value of every other
    // flow.
    val settingsFlow = combine(
        combinedAgreements,
        mapIds,
        mapIdMap,
        combinedUserNames,
        clientConfigurationFlow(orgNumsMap, vsysIDOrgNums),
    ) { agreements, reportSettings, enabledByOrg, orgSettings, clientConfigurationData ->
        combineSkogDataData(
            skogDataUsers,
            clients,
            vsysIDOrgNums,
            loggedInSkogDataSettings,
            agreements,
            reportSettings,
            enabledByOrg,
            orgSettings,
            clientConfigurationData,
        )
    }
    collector.emitAll(settingsFlow)
}

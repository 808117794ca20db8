package no.callelor.feltlogger.features.settings.settings

import no.callelor.common.model.item.Client
import no.callelor.feltlogger.config.LoggedInOrgUserDb
import no.callelor.feltlogger.datasources.agreements.OrgSettingsDto
import no.callelor.feltlogger.datasources.cache.DataAvailability
import no.callelor.feltlogger.datasources.go.dtos.DataProcessorAgreementSettingDto
import no.callelor.feltlogger.controlfile.ControlFileReportDto

/**
 * Combines the collected objects into a single data model that the views display.
 * Each client gets the agreement, org settings and report settings matching its org number.
 *
 * @return A single [SkogDataData] that contains the current state of all the objects that are needed for the view
 */
internal suspend fun SettingsController.combineSkogDataData(
    skogDataUsers: List<LoggedInOrgUserDb>,
    clients: List<Client>,
    vsysIDOrgNums: Set<String>,
    loggedInSkogDataSettings: SkogDataSettings,
    agreements: List<DataProcessorAgreementSettingDto>,
    reportSettings: List<ControlFileReportDto>,
    enabledByOrg: Map<String, Boolean>,
    skogdataKartSettingDtos: List<OrgSettingsDto>,
    clientConfigurationData: ClientConfigurationData,
): SkogDataData {
    // Clients are matched by orgNum. find takes the first agreement and org setting with that
    // number, or null if there is none, while filter keeps every matching report setting. Orgs
    // missing from either flag map default to false, and missing features default to
    // DataAvailability(). Two reports for org A and none for org B give A a two-item list and B an
    // empty one.
    return SkogDataData(
        skogDataUsers,
        clients.map { client ->
            ClientData(
                client, agreements.find { agreement ->
                    agreement.orgNum == client.orgNum
                }, skogdataKartSettingDtos.find { skogdataKartSettingDto ->
                    skogdataKartSettingDto.orgNum == client.orgNum
                }, reportSettings.filter { reportSetting ->
                    reportSetting.orgNum == client.orgNum
                }, enabledByOrg.getOrDefault(client.orgNum, false), clientConfigurationData.featuresByOrg[client.orgNum]
                    ?: DataAvailability(),
                clientConfigurationData.sharePositionWithPlannerEnabledByOrg.getOrDefault(client.orgNum, false),
            )
        },
        vsysIDOrgNums,
        loggedInSkogDataSettings.vsysIDLogoutOrgNums,
        clientConfigurationData.vsysIDEmailByOrg,
        loggedInSkogDataSettings.vsysIDSessionUsername,
    )
}

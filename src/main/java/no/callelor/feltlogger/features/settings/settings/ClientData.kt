/*
 * Gathers everything loaded for one client: the client item, optional agreement and org settings,
 * control file reports and per-client flags.
 */
package no.callelor.feltlogger.features.settings.settings

import no.callelor.common.model.item.Client
import no.callelor.feltlogger.controlfile.ControlFileReportDto
import no.callelor.feltlogger.datasources.agreements.OrgSettingsDto
import no.callelor.feltlogger.datasources.features.DataAvailability
import no.callelor.feltlogger.datasources.go.dtos.DataProcessorAgreementSettingDto

/**
 * The agreement and org settings may be null for a client, and an empty controlFileReportsDto list
 * is tracked apart from controlFileEnabled.
 */
data class ClientData(
    val skogDataClientDto: Client,
    val dataProcessorAgreementData: DataProcessorAgreementSettingDto?,
    val orgSetting: OrgSettingsDto?,
    val controlFileReportsDto: List<ControlFileReportDto>,
    val controlFileEnabled: Boolean,
    val features: DataAvailability,
    val sharePositionWithPlannerEnabled: Boolean,
)

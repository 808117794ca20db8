/*
 * Reads and writes data processor agreement settings and organisation settings on the server. Each
 * method runs its work inside ApiRequests.execute under a label naming the operation. The
 * agreement calls use the generic client.call with request and response adapters. Org settings go
 * through a dedicated client method or a SetOrgSettingsAction object. jsonProvider supplies the
 * JSON decoder for the agreement settings payload.
 */
package no.callelor.feltlogger.datasources.remote

import kotlinx.serialization.decodeFromString
import no.callelor.api.ApiRequests
import no.callelor.common.DataProcessorAgreementSettingsResponse
import no.callelor.common.EmptyResponse
import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.Response
import no.callelor.common.SetDataProcessorAgreementSettingsRequest
import no.callelor.feltlogger.datasources.go.dtos.DataProcessorAgreementSettingDto
import no.callelor.feltlogger.datasources.go.init.ApiClientProvider

class SettingsService(internal val apiProvider: ApiClientProvider, private val jsonProvider: ServiceHolder) {
    suspend fun getDataProcessorAgreementSettings() =
        ApiRequests.execute("GetDataProcessorAgreementSettings") {
            // The request is built with default field values and carries no organisation number.
            val response = apiProvider.client.call<LoggedInOrganisationsRequest, DataProcessorAgreementSettingsResponse>(
                "GetDataProcessorAgreementSettings", LoggedInOrganisationsRequest(),
                LoggedInOrganisationsRequest.ADAPTER, DataProcessorAgreementSettingsResponse.ADAPTER
            )
            // The settings arrive as a JSON array inside the response message.
            jsonProvider.json.decodeFromString<List<DataProcessorAgreementSettingDto>>(response.settingsJson)
        }

    /**
     * Sends one organisation's enabled flag; the EmptyResponse from the server becomes the block's
     * value.
     */
    suspend fun setDataProcessorAgreementSettings(orgNum: String, enabled: Boolean) =
        ApiRequests.execute("SetDataProcessorAgreementSettings") {
            apiProvider.client.call<SetDataProcessorAgreementSettingsRequest, EmptyResponse>(
                "SetDataProcessorAgreementSettings", SetDataProcessorAgreementSettingsRequest(orgNum, enabled),
                SetDataProcessorAgreementSettingsRequest.ADAPTER, EmptyResponse.ADAPTER
            )
        }

    /**
     * The client's org settings result is wrapped in Response before execute returns it.
     */
    suspend fun getOrgSettings(orgNum: String) =
        ApiRequests.execute("GetOrgSettings") { Response(apiProvider.client.getOrgSettings(orgNum)) }
    /**
     * The String parameter shouldShowAutoImportInstallationMessage and the Boolean value go into
     * SetOrgSettingsAction along with this service, and execute receives that action object
     * instead of a lambda.
     */
    suspend fun setOrgSettings(orgNum: String, shouldShowAutoImportInstallationMessage: String, value: Boolean) =
        ApiRequests.execute("SetOrgSettings", SetOrgSettingsAction(this, orgNum, shouldShowAutoImportInstallationMessage, value))
}

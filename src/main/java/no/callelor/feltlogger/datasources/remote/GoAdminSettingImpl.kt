/*
 * Implements the admin settings API on top of a native request client. Every operation runs inside
 * ApiRequests.execute under a named label, either as an inline block or as a separate action or
 * loader object that receives this instance. Inline blocks send typed requests through the data
 * source held by the GoInitializer. Each request is encoded with its request ADAPTER, and the
 * reply is decoded with the response ADAPTER. The three delete operations call requireOrgNum
 * first, so a disconnected client fails before any request is built or sent.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiException
import no.callelor.api.ApiRequests
import no.callelor.common.BoxList
import no.callelor.common.EmptyResponse
import no.callelor.common.IdRequest
import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.Logger
import no.callelor.common.MachineTeamList
import no.callelor.common.Organization
import no.callelor.common.OrganizationList
import no.callelor.common.TeamMemberList
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.admin.settings.api.AdminSettingsApi
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.library.feature.common.datasource.CommonDataSource
import app.resources.AppStrings
import app.resources.ResourceEnvironment

class GoAdminSettingImpl(
    private val config: GoInitializer,
    private val dataSource: CommonDataSource,
    private val client: ResourceProvider,
) : AdminSettingsApi {
    /**
     * Shared by every Logger.log call in this class, and handed out through getLogTag.
     */
    private val logTag = "FeltLoggGoAdminSettingImpl"

    override suspend fun setOrgNum(orgNum: String) {
        ApiRequests.execute(
            "SetOrgNum",
            SetOrgNumAction(this@GoAdminSettingImpl, orgNum),
        )
    }

    override suspend fun getCurrentOrgNum(): String? {
        return ApiRequests.execute(
            "getCurrentOrgNum",
            CurrentOrgNumLoader(this@GoAdminSettingImpl),
        )
    }

    override suspend fun getAllOrganization(): OrganizationList {
        return ApiRequests.execute(
            "getAllOrganization",
            {
                // apply logs the decoded list and then returns that same list, so the logging step
                // leaves the result unchanged.
                config.dataSource.getOrgAdminOrgs().apply {
                    Logger.log(logTag, "Orgs: $this")
                }
            },
        )
    }

    override suspend fun getOrganization(): Organization {
        return ApiRequests.execute(
            "getOrganization",
            OrgByNumLookup(this@GoAdminSettingImpl),
        )
    }

    override suspend fun getBoxes(): BoxList {
        // The LoggedInOrganisationsRequest is built with its default values and encoded with its
        // ADAPTER. The reply is decoded as a BoxList and logged before it is returned.
        return ApiRequests.execute("getBoxes", {
            config.dataSource
                .sendRequest(
                    "GetPBBoxes",
                    LoggedInOrganisationsRequest(),
                    LoggedInOrganisationsRequest.ADAPTER,
                    BoxList.ADAPTER,
                )
                .apply {
                    Logger.log(logTag, "Boxes: $this")
                }
        })
    }

    override suspend fun getMachineTeams(): MachineTeamList {
        return ApiRequests.execute(
            "getMachineTeams",
            MachineTeamsLoader(
                this@GoAdminSettingImpl,
            ),
        )
    }

    override suspend fun getTeamMembers(): TeamMemberList {
        return ApiRequests.execute(
            "getTeamMembers",
            TeamMembersLoader(this@GoAdminSettingImpl),
        )
    }

    override suspend fun saveOrganization(
        orgNum: String,
        orgName: String,
        address: String,
        postalCode: String,
        city: String,
        email: String
    ) {
        ApiRequests.execute(
            "saveOrganization",
            SaveOrganizationAction(this@GoAdminSettingImpl, orgNum, address, postalCode, city, email, orgName)
        )
    }

    override suspend fun saveAndValidateFeltBoks(
        boxId: String,
        boxName: String,
        directory: String,
        description: String,
        isNew: Boolean,
        isActive: Boolean,
        validate: Boolean,
    ) {
        ApiRequests.execute(
            "saveAndValidateFeltBoks",
            SaveAndValidateFeltBoksAction(
                this@GoAdminSettingImpl, isNew, isActive, validate, boxName, description, directory, boxId,
            ),
        )
    }

    override suspend fun deleteFeltBoks(boxId: Long) {
        // The explicit Unit type argument makes the block's expected return type Unit. The
        // EmptyResponse that sendRequest returns is therefore discarded rather than returned.
        ApiRequests.execute<Unit>("deleteFeltBoks", {
            Logger.log(logTag, "Delete box $boxId")
            // The connectivity check runs after logging but before the request is built. When
            // there is no connection, the ApiException is thrown inside the execute block and
            // DeleteBox is never sent.
            requireOrgNum()
            config.dataSource.sendRequest(
                "DeleteBox",
                IdRequest(boxId),
                IdRequest.ADAPTER,
                EmptyResponse.ADAPTER,
            )
        })
    }

    override suspend fun saveMachineTeam(
        name: String,
        id: Long?,
        description: String,
        machines: List<String>,
        members: List<Long>
    ) {
        ApiRequests.execute(
            "saveMachineTeam",
            SaveMachineTeamAction(this@GoAdminSettingImpl, id, description, name, machines, members),
        )
    }

    override suspend fun deleteMachineTeam(machineTeamId: Long) {
        ApiRequests.execute<Unit>("deleteMachineTeam", {
            Logger.log(logTag, "Delete team $machineTeamId")
            // The same guard as in deleteFeltBoks: nothing is sent unless requireOrgNum returns
            // normally.
            requireOrgNum()
            config.dataSource.sendRequest(
                "DeleteTeamById",
                IdRequest(machineTeamId),
                IdRequest.ADAPTER,
                EmptyResponse.ADAPTER,
            )
        })
    }

    override suspend fun saveTeamMember(
        orgNum: String,
        id: Long?,
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        machineTeamIds: List<Long>,
    ) {
        ApiRequests.execute(
            "saveTeamMember",
            SaveTeamMemberAction(
                this@GoAdminSettingImpl, id, firstName, phone, lastName, email, orgNum, machineTeamIds,
            ),
        )
    }

    override suspend fun deleteTeamMember(teamMemberId: Long) {
        ApiRequests.execute<Unit>("deleteTeamMember", {
            Logger.log(logTag, "Delete team member $teamMemberId")
            // The same order as the other deletes: log, check connectivity, then send
            // DeleteTeamMember with the id wrapped in an IdRequest.
            requireOrgNum()
            config.dataSource.sendRequest(
                "DeleteTeamMember",
                IdRequest(teamMemberId),
                IdRequest.ADAPTER,
                EmptyResponse.ADAPTER,
            )
        })
    }

    // Throws with the localized "not connected" message when there is no connection.
    suspend fun requireOrgNum() {
        // The check consults the constructor's CommonDataSource. The requests themselves go
        // through config.dataSource, which is a different object.
        if (dataSource.isConnected()) return
        // The message is resolved through the ResourceProvider each time this throws, so it
        // follows the resource environment that is current when the check fails.
        throw ApiException(
            client.resolve(AppStrings.getNotConnectedToInternet(ResourceEnvironment)),
        )
    }

    // For the loaders beside this class: the native client holder and the log tag.
    internal val goInitializer: GoInitializer get() = config

    fun getLogTag(): String = logTag
}

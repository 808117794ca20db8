/*
 * Wraps each organisation administration call in a small object that takes its arguments when it
 * is built and sends one native request when it is invoked. Every class implements a suspend
 * function type, so GoAdminSettingImpl can hand an instance to anything that takes a suspend block
 * and run it later. Nothing is sent when an object is built. The save and set actions expect an
 * EmptyResponse and return nothing, while the two loaders return the decoded list message. All of
 * them reach the client through settings.goInitializer.dataSource.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.EmptyRequest
import no.callelor.common.EmptyResponse
import no.callelor.common.MachineTeamList
import no.callelor.common.OrgNumRequest
import no.callelor.common.PBOrganization
import no.callelor.common.SaveFeltBoksRequest
import no.callelor.common.SaveMachineTeamRequest
import no.callelor.common.SaveTeamMemberRequest
import no.callelor.common.TeamMemberList

// The organisation administration calls that GoAdminSettingImpl runs under a label.

internal class SetOrgNumAction(private val settings: GoAdminSettingImpl, private val orgNum: String) : suspend () -> Unit {
    override suspend fun invoke() {
        // The org number goes out wrapped in OrgNumRequest. The reply carries no data, so the
        // caller learns something only when runRequest throws.
        settings.goInitializer.dataSource.runRequest("SetOrgNum", OrgNumRequest(orgNum), OrgNumRequest.ADAPTER, EmptyResponse.ADAPTER)
    }
}

internal class SaveOrganizationAction(
    private val settings: GoAdminSettingImpl,
    private val orgNum: String,
    private val address: String,
    private val postalCode: String,
    private val city: String,
    private val email: String,
    private val orgName: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The message takes its fields by position in a different order from the constructor:
        // number, name, then address, postal code, city and email. Keep this order if fields are
        // added.
        val organization = PBOrganization(orgNum, orgName, address, postalCode, city, email)
        settings.goInitializer.dataSource.runRequest("SaveOrganization", organization, PBOrganization.ADAPTER, EmptyResponse.ADAPTER)
    }
}

internal class SaveAndValidateFeltBoksAction(
    private val settings: GoAdminSettingImpl,
    private val isNew: Boolean,
    private val isActive: Boolean,
    private val validate: Boolean,
    private val boxName: String,
    private val description: String,
    private val directory: String,
    private val boxId: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The position order differs from the constructor here too: boxId comes first, then name,
        // directory, description and the three flags isNew, isActive and validate.
        val request = SaveFeltBoksRequest(boxId, boxName, directory, description, isNew, isActive, validate)
        settings.goInitializer.dataSource.runRequest("SaveAndValidateFeltBoks", request, SaveFeltBoksRequest.ADAPTER, EmptyResponse.ADAPTER)
    }
}

internal class SaveMachineTeamAction(
    private val settings: GoAdminSettingImpl,
    private val id: Long?,
    private val description: String,
    private val name: String,
    private val machines: List<String>,
    private val members: List<Long>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A null id is passed on as it is. Name comes before description here, although the
        // constructor lists description first.
        val request = SaveMachineTeamRequest(id, name, description, machines, members)
        settings.goInitializer.dataSource.runRequest("SaveMachineTeam", request, SaveMachineTeamRequest.ADAPTER, EmptyResponse.ADAPTER)
    }
}

internal class SaveTeamMemberAction(
    private val settings: GoAdminSettingImpl,
    private val id: Long?,
    private val firstName: String,
    private val phone: String,
    private val lastName: String,
    private val email: String,
    private val orgNum: String,
    private val machineTeamIds: List<Long>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // orgNum leads the message, even though it is the constructor's seventh argument.
        val request = SaveTeamMemberRequest(orgNum, id, firstName, lastName, email, phone, machineTeamIds)
        settings.goInitializer.dataSource.runRequest("SaveTeamMember", request, SaveTeamMemberRequest.ADAPTER, EmptyResponse.ADAPTER)
    }
}

internal class MachineTeamsLoader(private val settings: GoAdminSettingImpl) : suspend () -> MachineTeamList {
    override suspend fun invoke(): MachineTeamList =
        settings.goInitializer.dataSource.runRequest("GetMachineTeams", EmptyRequest(), EmptyRequest.ADAPTER, MachineTeamList.ADAPTER)
}

internal class TeamMembersLoader(private val settings: GoAdminSettingImpl) : suspend () -> TeamMemberList {
    override suspend fun invoke(): TeamMemberList =
        settings.goInitializer.dataSource.runRequest("GetTeamMembers", EmptyRequest(), EmptyRequest.ADAPTER, TeamMemberList.ADAPTER)
}

/** The loaders beside GoAdminSettingImpl reach its native client as its client. */
internal val GoAdminSettingImpl.client: no.callelor.feltlogger.datasources.go.init.GoInitializer get() = goInitializer

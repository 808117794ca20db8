/*
 * Implements AdminApi by sending each request through BackendClient.runRequest, with a request
 * message and the adapters for request and reply, wrapped in ApiRequests.execute under a label.
 * Most methods are a single call. getCurrentOrgNum, getTeams and updateTeam chain other methods of
 * this class. The core holds the current organisation number: selectOrganization sets it, and
 * getCurrentOrgNum also sets it when the core has none. A null or unreadable id is sent as 0.
 */
package no.callelor.feature.admin.data

import no.callelor.api.ApiRequests
import no.callelor.common.AllOrganizationDto
import no.callelor.common.Box
import no.callelor.common.BoxList
import no.callelor.common.ContractorTeam
import no.callelor.common.EmptyRequest
import no.callelor.common.EmptyResponse
import no.callelor.common.FeltBoksListDto
import no.callelor.common.ForestMachineType
import no.callelor.common.HarvesterListResponse
import no.callelor.common.IdRequest
import no.callelor.common.Login
import no.callelor.common.MachineTeamList
import no.callelor.common.OrgNumRequest
import no.callelor.common.OrgResponse
import no.callelor.common.OrganizationDto
import no.callelor.common.PBOrganization
import no.callelor.common.PBOrganizations
import no.callelor.common.PBString
import no.callelor.common.TeamMemberList
import no.callelor.common.items
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.common.TeamMember as TeamMemberMessage

/** [AdminApi] through the native core; each call runs under the label the admin settings log it by. */
class NativeAdminApi(private val client: BackendClient) : AdminApi {

    /**
     * Sets the core's current organisation. The reply carries no data.
     */
    override suspend fun selectOrganization(number: String): Any = ApiRequests.execute("SetOrgNum") {
        client.runRequest("SetOrgNum", OrgNumRequest(number), OrgNumRequest.ADAPTER, EmptyResponse.ADAPTER)
    }

    /** The core's current organisation; when it has none, the first of the admin's organisations is made current. */
    override suspend fun getCurrentOrgNum(): String? = ApiRequests.execute("getCurrentOrgNum") {
        // The reply wraps the number in value_. An empty string counts as no current organisation.
        val current = client.runRequest("OrgAdminGetCurrentOrgNum", EmptyRequest(), EmptyRequest.ADAPTER, PBString.ADAPTER).value_
        // When the string is empty, the first organisation from getAllOrganizations is made
        // current and its number is returned. With no organisations the result is null and nothing
        // is selected.
        current.ifEmpty { getAllOrganizations().items.firstOrNull()?.orgNum?.also { selectOrganization(it) } }
    }

    override suspend fun getAllOrganizations(): AllOrganizationDto = ApiRequests.execute("getAllOrganization") {
        client.runRequest("OrgAdminOrgs_PBOrganizations", EmptyRequest(), EmptyRequest.ADAPTER, PBOrganizations.ADAPTER)
    }

    /**
     * Runs GetPBBoxes and returns its BoxList reply, logged as getBoxes.
     */
    override suspend fun getOrganization(): OrganizationDto = ApiRequests.execute("getBoxes") {
        client.runRequest("GetPBBoxes", EmptyRequest(), EmptyRequest.ADAPTER, BoxList.ADAPTER)
    }

    /**
     * Runs GetMachineTeams. updateTeam reads each team's boxes from this reply.
     */
    override suspend fun getFeltBoks(): FeltBoksListDto = ApiRequests.execute("getMachineTeams") {
        client.runRequest("GetMachineTeams", EmptyRequest(), EmptyRequest.ADAPTER, MachineTeamList.ADAPTER)
    }

    /** The current organisation among the admin's organisations. */
    override suspend fun getTeams(): OrgResponse = ApiRequests.execute("getOrganization") {
        // This call can also select the first organisation when the core has none.
        val orgNum = getCurrentOrgNum()
        // When nothing matches, error() throws IllegalStateException. With no organisations the
        // number is null, so the message reads "No organisation null".
        getAllOrganizations().items.firstOrNull { it.orgNum == orgNum } ?: error("No organisation $orgNum")
    }

    override suspend fun getTeamMembers(): HarvesterListResponse = ApiRequests.execute("getTeamMembers") {
        client.runRequest("GetTeamMembers", EmptyRequest(), EmptyRequest.ADAPTER, TeamMemberList.ADAPTER)
    }

    /** An empty or unknown [boxId] registers a new FeltBoks; [machineType] is a [VehicleType] name. */
    override suspend fun createFeltBoks(boxId: String, alias: String, ssid: String, password: String, machineType: String, serial: String): Any =
        ApiRequests.execute("saveAndValidateFeltBoks") {
            // A boxId of "" or "abc" gives 0, and "42" gives 42. The type name is lowercased
            // before the lookup, so "Harvester" is looked up as "harvester".
            val box = Box(boxId.toLongOrNull() ?: 0L, alias, ssid, password, ForestMachineType.valueOf(machineType.lowercase()), serial)
            client.runRequest("SavePBBox", box, Box.ADAPTER, Box.ADAPTER)
        }

    /** Saves the team [organizationId] (a new one when null) of [organizationNumber]. */
    override suspend fun createTeam(organizationNumber: String, organizationId: Long?, name: String, skogDataLoginIds: List<Long>, feltBoksIds: List<Long>): Any =
        ApiRequests.execute("saveMachineTeam") {
            // Boxes and logins are sent as messages that carry only their id.
            val team = ContractorTeam(
                id = organizationId ?: 0L,
                name = name,
                boxes = feltBoksIds.map { Box(id = it) },
                logins = skogDataLoginIds.map { Login(id = it) },
                orgNum = organizationNumber,
            )
            client.runRequest("SavePBMachineTeam", team, ContractorTeam.ADAPTER, ContractorTeam.ADAPTER)
        }

    /** Renames the team and sets its logins; a team has no address, and it keeps its FeltBoks. */
    override suspend fun updateTeam(orgNum: String, id: Long?, name: String, addressNumber: String?, streetAddress: String?, city: String?, skogDataLoginIds: List<Long>): Any {
        // Reads the team's current box ids from the GetMachineTeams reply. A new or unknown id
        // gives an empty list, so the team is saved with no boxes. The address parameters are
        // never read.
        val boxIds = getFeltBoks().items.firstOrNull { it.id == id }?.boxes?.map { it.id } ?: emptyList()
        // Runs under createTeam's label, since this method has none of its own.
        return createTeam(orgNum, id, name, skogDataLoginIds, boxIds)
    }

    override suspend fun deleteTeam(id: Long): Any = ApiRequests.execute("deleteMachineTeam") {
        client.runRequest("DeleteTeamById", IdRequest(id), IdRequest.ADAPTER, EmptyResponse.ADAPTER)
    }

    override suspend fun deleteFeltBoks(boxId: Long): Any = ApiRequests.execute("deleteFeltBoks") {
        client.runRequest("DeleteBox", IdRequest(boxId), IdRequest.ADAPTER, EmptyResponse.ADAPTER)
    }

    override suspend fun saveTeamMember(orgNum: String, id: Long?, firstName: String, lastName: String, email: String, phone: String, teamIds: List<Long>): Any =
        ApiRequests.execute("saveTeamMember") {
            // The arguments are positional, so the order id, teams, phone, first name, last name,
            // email, organisation must match the message's fields.
            val member = TeamMemberMessage(id ?: 0L, teamIds, phone, firstName, lastName, email, orgNum)
            client.runRequest("SavePBTeamMember", member, TeamMemberMessage.ADAPTER, TeamMemberMessage.ADAPTER)
        }

    override suspend fun deleteTeamMember(id: Long): Any = ApiRequests.execute("deleteTeamMember") {
        client.runRequest("DeleteTeamMember", IdRequest(id), IdRequest.ADAPTER, EmptyResponse.ADAPTER)
    }

    override suspend fun saveOrganization(orgNum: String, name: String, address: Address, email: String): Any = ApiRequests.execute("saveOrganization") {
        // The Address is split into street, postal code and city fields.
        val organization = PBOrganization(orgNum, name, address.address, address.postalCode, address.postalCity, email)
        client.runRequest("SaveOrganization", organization, PBOrganization.ADAPTER, EmptyResponse.ADAPTER)
    }
}

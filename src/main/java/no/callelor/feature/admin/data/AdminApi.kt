/*
 * Declares the suspend calls the admin feature uses to select an organization and to read, create,
 * update and delete organizations, FeltBoks entries, teams and team members. Every member
 * suspends, so it must be called from a coroutine. Write calls return Any, so their results are
 * untyped.
 */
package no.callelor.feature.admin.data

import no.callelor.common.AllOrganizationDto
import no.callelor.common.FeltBoksListDto
import no.callelor.common.HarvesterListResponse
import no.callelor.common.OrgResponse
import no.callelor.common.OrganizationDto

interface AdminApi {
    suspend fun selectOrganization(number: String): Any
    /**
     * Nullable, like AllOrganization.currentOrgNum, so callers must handle having no current
     * organization number.
     */
    suspend fun getCurrentOrgNum(): String?
    suspend fun getAllOrganizations(): AllOrganizationDto
    suspend fun getOrganization(): OrganizationDto
    suspend fun getFeltBoks(): FeltBoksListDto
    suspend fun getTeams(): OrgResponse
    suspend fun getTeamMembers(): HarvesterListResponse
    /**
     * Takes machineType as a String, while FeltBoks holds a VehicleType, so callers convert
     * between the two.
     */
    suspend fun createFeltBoks(
        boxId: String,
        alias: String,
        ssid: String,
        password: String,
        machineType: String,
        serial: String
    ): Any
    suspend fun createTeam(
        organizationNumber: String,
        organizationId: Long?,
        name: String,
        skogDataLoginIds: List<Long>,
        feltBoksIds: List<Long>
    ): Any
    /**
     * Unlike createTeam, this takes nullable address parts and no FeltBoks ids.
     */
    suspend fun updateTeam(
        orgNum: String,
        id: Long?,
        name: String,
        addressNumber: String?,
        streetAddress: String?,
        city: String?,
        skogDataLoginIds: List<Long>
    ): Any
    suspend fun deleteTeam(id: Long): Any
    suspend fun deleteFeltBoks(boxId: Long): Any
    /** A null id saves a new member. */
    suspend fun saveTeamMember(orgNum: String, id: Long?, firstName: String, lastName: String, email: String, phone: String, teamIds: List<Long>): Any
    suspend fun deleteTeamMember(id: Long): Any
    suspend fun saveOrganization(orgNum: String, name: String, address: Address, email: String): Any
}

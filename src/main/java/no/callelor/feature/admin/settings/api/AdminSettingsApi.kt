/*
 * Declares the suspending calls of organisation administration. They set and read the current
 * organisation number and read organisations, boxes, machine teams and team members as list
 * messages. They also save an organisation, box, team or member, or delete one by its id.
 */
package no.callelor.feature.admin.settings.api

import no.callelor.common.BoxList
import no.callelor.common.MachineTeamList
import no.callelor.common.Organization
import no.callelor.common.OrganizationList
import no.callelor.common.TeamMemberList

/** The organisation administration: the organisation, its FeltBoks units, machine teams and team members. */
interface AdminSettingsApi {
    suspend fun setOrgNum(orgNum: String)
    suspend fun getCurrentOrgNum(): String?
    suspend fun getAllOrganization(): OrganizationList
    suspend fun getOrganization(): Organization
    suspend fun getBoxes(): BoxList
    suspend fun getMachineTeams(): MachineTeamList
    suspend fun getTeamMembers(): TeamMemberList
    /**
     * The address arrives as separate street, postal code and city strings.
     */
    suspend fun saveOrganization(orgNum: String, orgName: String, address: String, postalCode: String, city: String, email: String)
    /**
     * Every argument is a string or a flag, and the box id too is a string.
     */
    suspend fun saveAndValidateFeltBoks(boxId: String, boxName: String, directory: String, description: String, isNew: Boolean, isActive: Boolean, validate: Boolean)
    suspend fun deleteFeltBoks(boxId: Long)
    /**
     * Machines are passed as strings and members as Long ids. The id is nullable.
     */
    suspend fun saveMachineTeam(name: String, id: Long?, description: String, machines: List<String>, members: List<Long>)
    suspend fun deleteMachineTeam(machineTeamId: Long)
    suspend fun saveTeamMember(orgNum: String, id: Long?, firstName: String, lastName: String, email: String, phone: String, machineTeamIds: List<Long>)
    suspend fun deleteTeamMember(teamMemberId: Long)
}

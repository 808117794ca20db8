/*
 * Keeps the admin records as three flat lists in the store (teams, members, boxes), each tagged
 * with its organisation number, and builds the reply messages from them: a team's members are
 * found by scanning the members for its id, and its boxes by its boxIds. Each handler except
 * SaveOrganization first resolves the current organisation from the settings and checks its login.
 * A failed check throws, and StandIn.call turns the message into an error reply. A new id is one
 * past the highest in the whole list, across all organisations.
 */
package no.callelor.standin.feltlogg.handlers

import kotlinx.serialization.Serializable
import no.callelor.common.Box
import no.callelor.common.BoxList
import no.callelor.common.ContractorTeam
import no.callelor.common.EmptyRequest
import no.callelor.common.EmptyResponse
import no.callelor.common.ForestMachineType
import no.callelor.common.IdRequest
import no.callelor.common.Login
import no.callelor.common.MachineTeamList
import no.callelor.common.PBOrganization
import no.callelor.common.SaveFeltBoksRequest
import no.callelor.common.SaveMachineTeamRequest
import no.callelor.common.SaveTeamMemberRequest
import no.callelor.common.TeamMember
import no.callelor.common.TeamMemberList
import no.callelor.standin.feltlogg.Handler
import no.callelor.standin.feltlogg.StoreData
import no.callelor.standin.feltlogg.on

// Stands in for the native core's organisation admin: the machine teams, team members and FeltBoks
// of the current organisation, and the organisation's own details. Saves check what the server
// checks (required fields, known ids, teams managed elsewhere) and answer with what was stored.

@Serializable
data class AdminTeamRecord(val orgNum: String, val id: Long, val name: String, val boxIds: List<Long> = emptyList(), val loginIds: List<Long> = emptyList(), val editableByOrgAdmin: Boolean = true)

@Serializable
data class MemberRecord(val orgNum: String, val userId: Long, val teamIds: List<Long>, val mobileNumber: String, val firstName: String, val lastName: String, val email: String = "")

@Serializable
data class BoxRecord(val orgNum: String, val id: Long, val alias: String, val ssid: String, val password: String, val machineType: String, val serial: String = "")

/** The current organisation of the session; fails when none is chosen or it is not logged in. */
private fun StoreData.currentOrg(): String {
    val orgNum = settings["currentOrgNum"] ?: error("no organisation chosen")
    requireLogin(orgNum)
    return orgNum
}

private fun require(ok: Boolean, message: String) = check(ok) { message }

private fun BoxRecord.toMessage() = Box(id, alias, ssid, password, ForestMachineType.valueOf(machineType), serial)

private fun MemberRecord.toMessage() = TeamMember(userId, teamIds, mobileNumber, firstName, lastName, email, orgNum)

private fun StoreData.toMessage(team: AdminTeamRecord) = ContractorTeam(
    team.id, team.name,
    members.filter { it.orgNum == team.orgNum && team.id in it.teamIds }.map { it.toMessage() },
    boxes.filter { it.orgNum == team.orgNum && it.id in team.boxIds }.map { it.toMessage() },
    team.loginIds.map { Login(id = it) },
    team.orgNum, team.editableByOrgAdmin,
)

private fun <T> nextId(items: List<T>, id: (T) -> Long) = (items.maxOfOrNull(id) ?: 0L) + 1

val adminHandlers: Map<String, Handler<*, *>> = mapOf(
    "GetPBBoxes" to on(EmptyRequest.ADAPTER, BoxList.ADAPTER) {
        BoxList(store.read { currentOrg().let { org -> boxes.filter { it.orgNum == org }.map { it.toMessage() } } })
    },
    "GetMachineTeams" to on(EmptyRequest.ADAPTER, MachineTeamList.ADAPTER) {
        MachineTeamList(store.read { currentOrg().let { org -> teams.filter { it.orgNum == org }.map { toMessage(it) } } })
    },
    "GetTeamMembers" to on(EmptyRequest.ADAPTER, TeamMemberList.ADAPTER) {
        TeamMemberList(store.read { currentOrg().let { org -> members.filter { it.orgNum == org }.map { it.toMessage() } } })
    },
    // Id 0 registers a new FeltBoks; its network name and password are needed to reach it.
    "SavePBBox" to on(Box.ADAPTER, Box.ADAPTER) { req ->
        store.edit {
            val org = currentOrg()
            require(req.alias.isNotBlank() && req.ssid.isNotBlank() && req.password.isNotBlank(), "A FeltBoks needs a name, a network name and a password")
            val old = boxes.firstOrNull { it.orgNum == org && it.id == req.id }
            require(req.id == 0L || old != null, "no FeltBoks ${req.id} in organisation $org")
            val box = BoxRecord(org, old?.id ?: nextId(boxes) { it.id }, req.alias.trim(), req.ssid.trim(), req.password, req.machineType.name, req.serial.ifBlank { old?.serial ?: "" })
            boxes.removeAll { it.id == box.id }
            boxes += box
            box.toMessage()
        }
    },
    // Id 0 saves a new team; a team managed elsewhere is not changed here.
    "SavePBMachineTeam" to on(ContractorTeam.ADAPTER, ContractorTeam.ADAPTER) { req ->
        store.edit {
            val org = currentOrg()
            require(req.orgNum == org, "organisation ${req.orgNum} is not the current one")
            require(req.name.isNotBlank(), "A team needs a name")
            val old = teams.firstOrNull { it.orgNum == org && it.id == req.id }
            require(req.id == 0L || old != null, "no team ${req.id} in organisation $org")
            require(old == null || old.editableByOrgAdmin, "team ${req.id} is managed from another system")
            val boxIds = req.boxes.map { it.id }
            require(boxIds.all { id -> boxes.any { it.orgNum == org && it.id == id } }, "unknown FeltBoks in $boxIds")
            val team = AdminTeamRecord(org, old?.id ?: nextId(teams) { it.id }, req.name.trim(), boxIds, req.logins.map { it.id })
            teams.removeAll { it.id == team.id }
            teams += team
            toMessage(team)
        }
    },
    // Id 0 saves a new member; the mobile number (the SMS login) and the names are required.
    "SavePBTeamMember" to on(TeamMember.ADAPTER, TeamMember.ADAPTER) { req ->
        store.edit {
            val org = currentOrg()
            require(req.orgNum == org, "organisation ${req.orgNum} is not the current one")
            require(req.mobileNumber.isNotBlank() && req.firstName.isNotBlank() && req.lastName.isNotBlank(), "A team member needs a mobile number, a first name and a last name")
            require(req.userId == 0L || members.any { it.orgNum == org && it.userId == req.userId }, "no team member ${req.userId} in organisation $org")
            require(req.teamIds.all { id -> teams.any { it.orgNum == org && it.id == id } }, "unknown team in ${req.teamIds}")
            val member = MemberRecord(org, if (req.userId == 0L) nextId(members) { it.userId } else req.userId, req.teamIds,
                req.mobileNumber.trim(), req.firstName.trim(), req.lastName.trim(), req.email.trim())
            members.removeAll { it.userId == member.userId }
            members += member
            member.toMessage()
        }
    },
    "SaveOrganization" to on(PBOrganization.ADAPTER, EmptyResponse.ADAPTER) { req ->
        store.edit {
            requireLogin(req.orgNum)
            require(req.name.isNotBlank(), "An organisation needs a name")
            organisations.replaceAll {
                if (it.orgNum != req.orgNum) it
                else it.copy(name = req.name.trim(), address = req.address.trim(), postalCode = req.postalCode.trim(), postalCity = req.postalCity.trim(), email = req.email.trim())
            }
        }
        EmptyResponse()
    },
    // A deleted FeltBoks leaves its teams.
    "DeleteBox" to on(IdRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        store.edit {
            val org = currentOrg()
            require(boxes.removeAll { it.orgNum == org && it.id == req.id }, "no FeltBoks ${req.id} in organisation $org")
            teams.replaceAll { if (req.id in it.boxIds) it.copy(boxIds = it.boxIds - req.id) else it }
        }
        EmptyResponse()
    },
    // A deleted team leaves its members' teams.
    "DeleteTeamById" to on(IdRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        store.edit {
            val org = currentOrg()
            val team = teams.firstOrNull { it.orgNum == org && it.id == req.id } ?: error("no team ${req.id} in organisation $org")
            require(team.editableByOrgAdmin, "team ${req.id} is managed from another system")
            teams.remove(team)
            members.replaceAll { if (req.id in it.teamIds) it.copy(teamIds = it.teamIds - req.id) else it }
        }
        EmptyResponse()
    },
    "DeleteTeamMember" to on(IdRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        store.edit {
            val org = currentOrg()
            require(members.removeAll { it.orgNum == org && it.userId == req.id }, "no team member ${req.id} in organisation $org")
        }
        EmptyResponse()
    },
    // The admin settings' own forms of the saves (datasources/remote/AdminSettingActions.kt).
    "SaveAndValidateFeltBoks" to on(SaveFeltBoksRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        store.edit {
            val org = currentOrg()
            require(req.boxName.isNotBlank() && req.boxId.isNotBlank(), "A FeltBoks needs a name and a network name")
            val old = boxes.firstOrNull { it.orgNum == org && it.ssid == req.boxId }
            require(req.isNew || old != null, "no FeltBoks ${req.boxId} in organisation $org")
            val box = BoxRecord(org, old?.id ?: nextId(boxes) { it.id }, req.boxName.trim(), req.boxId.trim(), old?.password ?: "", old?.machineType ?: ForestMachineType.harvester.name, req.directory)
            boxes.removeAll { it.id == box.id }
            boxes += box
        }
        EmptyResponse()
    },
    "SaveMachineTeam" to on(SaveMachineTeamRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        store.edit {
            val org = currentOrg()
            require(req.name.isNotBlank(), "A team needs a name")
            val old = teams.firstOrNull { it.orgNum == org && it.id == req.id }
            require(req.id == null || old != null, "no team ${req.id} in organisation $org")
            require(old == null || old.editableByOrgAdmin, "team ${req.id} is managed from another system")
            val team = AdminTeamRecord(org, old?.id ?: nextId(teams) { it.id }, req.name.trim(), old?.boxIds ?: emptyList(), old?.loginIds ?: emptyList())
            teams.removeAll { it.id == team.id }
            teams += team
            members.replaceAll { if (it.orgNum == org && it.userId in req.members && team.id !in it.teamIds) it.copy(teamIds = it.teamIds + team.id) else it }
        }
        EmptyResponse()
    },
    "SaveTeamMember" to on(SaveTeamMemberRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        store.edit {
            val org = currentOrg()
            require(req.orgNum.isEmpty() || req.orgNum == org, "organisation ${req.orgNum} is not the current one")
            require(req.phone.isNotBlank() && req.firstName.isNotBlank() && req.lastName.isNotBlank(), "A team member needs a mobile number, a first name and a last name")
            require(req.id == null || members.any { it.orgNum == org && it.userId == req.id }, "no team member ${req.id} in organisation $org")
            val member = MemberRecord(org, req.id ?: nextId(members) { it.userId }, req.machineTeamIds, req.phone.trim(), req.firstName.trim(), req.lastName.trim(), req.email.trim())
            members.removeAll { it.userId == member.userId }
            members += member
        }
        EmptyResponse()
    },
)

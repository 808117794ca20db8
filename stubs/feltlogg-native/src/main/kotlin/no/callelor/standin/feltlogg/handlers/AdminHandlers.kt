package no.callelor.standin.feltlogg.handlers

import com.squareup.wire.ProtoAdapter
import java.util.Base64
import no.callelor.common.Box
import no.callelor.common.BoxList
import no.callelor.common.ContractorTeam
import no.callelor.common.EmptyRequest
import no.callelor.common.EmptyResponse
import no.callelor.common.IdRequest
import no.callelor.common.MachineTeamList
import no.callelor.common.PBOrganization
import no.callelor.common.SaveFeltBoksRequest
import no.callelor.common.SaveMachineTeamRequest
import no.callelor.common.SaveTeamMemberRequest
import no.callelor.common.TeamMember
import no.callelor.common.TeamMemberList
import no.callelor.standin.feltlogg.Handler
import no.callelor.standin.feltlogg.Organisation
import no.callelor.standin.feltlogg.StandIn
import no.callelor.standin.feltlogg.StoreData
import no.callelor.standin.feltlogg.on

// Stands in for the native core's organisation administration: the current organisation, its
// FeltBoks units, machine teams and team members. They are kept per organisation in the store's
// settings, each list as its message.

private fun StoreData.currentOrg(): String = settings["currentOrgNum"]?.also { requireLogin(it) } ?: error("no organisation chosen")

private fun <M> StoreData.list(key: String, adapter: ProtoAdapter<M>, empty: M): M =
    settings["admin.${currentOrg()}.$key"]?.let { adapter.decode(Base64.getDecoder().decode(it)) } ?: empty

private fun <M> StoreData.save(key: String, adapter: ProtoAdapter<M>, value: M) {
    settings["admin.${currentOrg()}.$key"] = Base64.getEncoder().encodeToString(adapter.encode(value))
}

/** The next id after those in use. */
private fun nextId(ids: List<Long>) = (ids.maxOrNull() ?: 0L) + 1

private fun StandIn.boxes(edit: (List<Box>) -> List<Box>): EmptyResponse {
    store.edit { save(BOXES, BoxList.ADAPTER, BoxList(edit(list(BOXES, BoxList.ADAPTER, BoxList()).items))) }
    return EmptyResponse()
}

private fun StandIn.teams(edit: StoreData.(List<ContractorTeam>) -> List<ContractorTeam>): EmptyResponse {
    store.edit { save(TEAMS, MachineTeamList.ADAPTER, MachineTeamList(edit(list(TEAMS, MachineTeamList.ADAPTER, MachineTeamList()).items))) }
    return EmptyResponse()
}

private fun StandIn.members(edit: (List<TeamMember>) -> List<TeamMember>): EmptyResponse {
    store.edit { save(MEMBERS, TeamMemberList.ADAPTER, TeamMemberList(edit(list(MEMBERS, TeamMemberList.ADAPTER, TeamMemberList()).items))) }
    return EmptyResponse()
}

val adminHandlers: Map<String, Handler<*, *>> = mapOf(
    "SaveOrganization" to on(PBOrganization.ADAPTER, EmptyResponse.ADAPTER) { req ->
        store.edit {
            requireLogin(req.orgNum)
            val old = organisations.first { it.orgNum == req.orgNum }
            organisations[organisations.indexOf(old)] = old.copy(name = req.name, address = req.address, postalCode = req.postalCode, postalCity = req.postalCity, email = req.email)
        }
        EmptyResponse()
    },
    "GetPBBoxes" to on(EmptyRequest.ADAPTER, BoxList.ADAPTER) { store.read { list(BOXES, BoxList.ADAPTER, BoxList()) } },
    // A new unit gets the next id; validating checks that its directory names one.
    "SaveAndValidateFeltBoks" to on(SaveFeltBoksRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        check(!req.validate || req.directory.isNotBlank()) { "FeltBoks ${req.boxName}: no directory" }
        boxes { boxes ->
            val id = req.boxId.toLongOrNull()?.takeIf { !req.isNew } ?: nextId(boxes.map { it.id })
            boxes.filter { it.id != id } + Box(id = id, alias = req.boxName, ssid = req.directory)
        }
    },
    "DeleteBox" to on(IdRequest.ADAPTER, EmptyResponse.ADAPTER) { req -> boxes { boxes -> boxes.filter { it.id != req.id } } },
    "GetMachineTeams" to on(EmptyRequest.ADAPTER, MachineTeamList.ADAPTER) { store.read { list(TEAMS, MachineTeamList.ADAPTER, MachineTeamList()) } },
    "SaveMachineTeam" to on(SaveMachineTeamRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        teams { teams ->
            val id = req.id ?: nextId(teams.map { it.id })
            val members = list(MEMBERS, TeamMemberList.ADAPTER, TeamMemberList()).items.filter { it.userId in req.members }
            teams.filter { it.id != id } + ContractorTeam(id, req.name, members, orgNum = currentOrg(), editableByOrgAdmin = true)
        }
    },
    "DeleteTeamById" to on(IdRequest.ADAPTER, EmptyResponse.ADAPTER) { req -> teams { teams -> teams.filter { it.id != req.id } } },
    "GetTeamMembers" to on(EmptyRequest.ADAPTER, TeamMemberList.ADAPTER) { store.read { list(MEMBERS, TeamMemberList.ADAPTER, TeamMemberList()) } },
    "SaveTeamMember" to on(SaveTeamMemberRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        members { members ->
            val id = req.id ?: nextId(members.map { it.userId })
            members.filter { it.userId != id } + TeamMember(id, req.machineTeamIds, req.phone, req.firstName, req.lastName, req.email)
        }
    },
    "DeleteTeamMember" to on(IdRequest.ADAPTER, EmptyResponse.ADAPTER) { req -> members { members -> members.filter { it.userId != req.id } } },
)

private const val BOXES = "boxes"
private const val TEAMS = "teams"
private const val MEMBERS = "members"

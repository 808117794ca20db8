package no.callelor.feature.admin.refresh

/** The admin data as 008's fetches keep it and its edit screens read it. */
data class AdminData(
    val allOrganizations: UserInfo,
    val organization: Membership?,
    val skogDataLogins: List<SkogDataLogin>?,
    val feltBoks: List<BoxEntry>?,
    val teams: List<Team>,
    val teamMembers: List<EditInput>,
) {
    val membership: Membership? get() = organization
    val members: List<EditInput> get() = teamMembers

    fun toDto() = AdminDataDto(allOrganizations, organization, skogDataLogins, feltBoks, teams,
        teamMembers.map { TeamMember(it.userId, it.groups, it.phoneNo, it.firstName, it.lastName, it.email) })
}

/** A part of the admin data that a refresh loads again. */
enum class AdminDataUpdate { AllOrgs, Org, SdCredentials, Box, Team, Member }

/** A team member as the edit form holds it; [groups] are its teams. */
data class EditInput(val userId: Long, val groups: List<Long>, val phoneNo: String, val firstName: String, val lastName: String, val email: String)

/** An organisation the user belongs to; it is saved under its name ([key]). */
data class Membership(val name: String, val role: String, val address: OrgAddress, val orgStatus: String) {
    val key: String get() = name
}

data class OrgAddress(val street: String, val postalCode: String, val city: String)

data class UserInfo(val organizations: List<Membership>, val currentOrgNum: String)

data class BoxEntry(val id: Long, val name: String, val serNo: String, val serType: String, val type: BoxType)

enum class BoxType { Combi, Harvester, Forwarder }

data class Team(val id: Long, val name: String, val distrLeaderId: Long, val desc: String, val memberCount: Int)

package no.callelor.feltlogger.datasources.login

/** A member of a machine team. */
data class TeamMember(val id: Long, val firstName: String, val lastName: String)

/** A machine team. */
data class Team(val id: Long, val name: String)

/**
 * Which machine team the logged-in user works in: none, one chosen among several, the only one, or
 * not chosen yet; with the team's members and the member chosen, if any.
 */
sealed class TeamAccess {
    open val teams: List<Team> = emptyList()
    open val teamMembers: List<TeamMember> = emptyList()
    open val selectedTeamMember: TeamMember? = null
}

data object NoGroup : TeamAccess()

data class NoTeamSelected(override val teams: List<Team>) : TeamAccess()

data class MultipleTeams(
    val team: Team,
    override val teams: List<Team>,
    override val teamMembers: List<TeamMember> = emptyList(),
    override val selectedTeamMember: TeamMember? = null,
) : TeamAccess()

data class SingleTeam(
    val team: Team,
    override val teamMembers: List<TeamMember> = emptyList(),
    override val selectedTeamMember: TeamMember? = null,
) : TeamAccess() {
    override val teams: List<Team> get() = listOf(team)
}

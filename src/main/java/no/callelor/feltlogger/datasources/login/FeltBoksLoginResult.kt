package no.callelor.feltlogger.datasources.login

/** The FeltLogg user's login, as the contractor source reports it. */
sealed interface FeltBoksLoginResult

/**
 * Logged in; [details] holds the user's FeltBoks roles when the login carried them, [teamAccess]
 * the machine teams of the organisation and what the user chose of them, [orgNums] the organisations logged in to.
 */
data class FeltBoksLoginSuccess(val details: FeltBoksLoginDetails?, val teamAccess: TeamAccess = NoGroup, val orgNums: Set<String> = emptySet()) : FeltBoksLoginResult {
    /** The choice the team access leaves to the user. */
    fun contractorRole(): ContractorRole = when {
        teamAccess is NoTeamSelected -> TeamRole
        teamAccess.teamMembers.size > 1 && teamAccess.selectedTeamMember == null -> TeamMemberRole
        else -> NoContractorRole
    }
}

data class FeltBoksLoginFailure(val message: String) : FeltBoksLoginResult

data class FeltBoksLoginDetails(val roleInfo: RoleInfo) {
    data class RoleInfo(val roles: List<FeltBoksRole>)
}

/** A FeltBoks the user's role gives access to: its id (the network name), [alias] and [serial]. */
data class FeltBoksRole(val id: String, val alias: String, val serial: String)

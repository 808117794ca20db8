/*
 * Holds a member's team ids; its mobileNumber matches saveTeamMember's phone argument.
 */
package no.callelor.feature.admin.data

data class TeamMember(
    val userId: Long,
    val teamIds: List<Long>,
    val mobileNumber: String,
    val firstName: String,
    val lastName: String,
    val email: String
)

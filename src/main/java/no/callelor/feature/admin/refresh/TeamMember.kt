/*
 * Describes one team member and the ids of the teams they belong to.
 */
package no.callelor.feature.admin.refresh

data class TeamMember(
    val userId: Long,
    val teamIds: List<Long>,
    val mobileNumber: String,
    val firstName: String,
    val lastName: String,
    val email: String,
)

/*
 * Bundles admin screen data; organization and feltBoks are nullable, while teams and members are
 * not.
 */
package no.callelor.feature.admin.data

data class AdminDataDto(
    val allOrganizations: AllOrganization,
    val organization: Organization?,
    val feltBoks: List<FeltBoks>?,
    val teams: List<Team>,
    val teamMembers: List<TeamMember>
)

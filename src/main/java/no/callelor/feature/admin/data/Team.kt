/*
 * Links a team to login and FeltBoks ids, matching createTeam's two lists.
 */
package no.callelor.feature.admin.data

data class Team(
    val id: Long,
    val name: String,
    val skogDataLoginIds: List<Long>,
    val feltBoksIds: List<Long>,
    val editableByOrgAdmin: Boolean
)

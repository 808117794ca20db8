/*
 * Navigation key for editing a team member, whose idToEdit may be null.
 */
package no.callelor.feltlogger.features.navigation2

data class AdminEditTeamMemberKey(
    val idToEdit: Long?
) : NavScreenConfig

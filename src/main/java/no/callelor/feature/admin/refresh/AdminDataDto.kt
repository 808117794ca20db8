/*
 * Bundles one admin data snapshot; organization, skogDataLogins and feltBoks may be null, while
 * teams and teamMembers may not.
 */
package no.callelor.feature.admin.refresh

data class AdminDataDto(
    val allOrganizations: UserInfo,
    val organization: Membership?,
    val skogDataLogins: List<SkogDataLogin>?,
    val feltBoks: List<BoxEntry>?,
    val teams: List<Team>,
    val teamMembers: List<TeamMember>,
)

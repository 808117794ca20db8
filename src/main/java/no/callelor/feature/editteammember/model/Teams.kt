/*
 * One selectable team: its id, display name and whether an organization admin may edit it.
 */
package no.callelor.feature.editteammember.model

data class Teams(
    val id: Long,
    val name: String,
    val editableByOrgAdmin: Boolean
)

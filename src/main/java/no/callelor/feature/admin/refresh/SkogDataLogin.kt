/*
 * Holds one stored login: its id, client org number, credentials and validity flag.
 */
package no.callelor.feature.admin.refresh

data class SkogDataLogin(
    val id: Long,
    val clientOrgNum: String,
    val userName: String,
    val password: String,
    val valid: Boolean,
)

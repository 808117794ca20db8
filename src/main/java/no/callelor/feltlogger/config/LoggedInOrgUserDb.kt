/*
 * Plain row for a stored organisation user login with two flags.
 */
package no.callelor.feltlogger.config

data class LoggedInOrgUserDb (
    val orgNum: String,
    val userName: String,
    val password: String,
    val fromFelLoggUser: Boolean,
    val isSkogData: Boolean
)

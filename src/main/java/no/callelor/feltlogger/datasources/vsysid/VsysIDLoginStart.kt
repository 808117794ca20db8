/*
 * Holds an authorization URL together with its accompanying state string.
 */
package no.callelor.feltlogger.datasources.vsysid

data class VsysIDLoginStart(
    val authorizationUrl: String,
    val state: String,
)

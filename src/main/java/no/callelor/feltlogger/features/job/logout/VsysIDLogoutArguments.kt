/*
 * Holds the email plus lists of client names and organisation numbers for one VSYS-ID logout.
 */
package no.callelor.feltlogger.features.job.logout

import kotlinx.serialization.Serializable

@Serializable
data class VsysIDLogoutArguments(
    val email: String,
    val clientNames: List<String>,
    val orgNums: List<String>,
) : java.io.Serializable

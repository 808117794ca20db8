/*
 * Holds the client name and organisation number for one SkogData logout.
 */
package no.callelor.feltlogger.features.job.logout

import kotlinx.serialization.Serializable

@Serializable
data class SkogDataLogoutArguments(
    val clientName: String,
    val orgNum: String,
) : java.io.Serializable

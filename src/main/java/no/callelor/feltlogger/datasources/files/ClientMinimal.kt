/*
 * Holds a client's name and organisation number, serializable through kotlinx and through Java.
 */
package no.callelor.feltlogger.datasources.files

import kotlinx.serialization.Serializable

@Serializable
data class ClientMinimal (
    val clientName: String,
    val orgNum: String
) : java.io.Serializable

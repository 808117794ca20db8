/*
 * Holds the three tokens under their snake_case JSON names, and mergeWith fills empty fields from
 * another set.
 */
package no.callelor.feltlogger.datasources.vsysid

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VsysIDTokenSet(
    @SerialName("access_token") val accessToken: String = "",
    @SerialName("id_token") val idToken: String = "",
    @SerialName("refresh_token") val refreshToken: String = "",
) {
    fun mergeWith(newValues: VsysIDTokenSet?): VsysIDTokenSet {
        if (newValues == null) return this
        // Non-empty fields of this set win, so this (access a, refresh empty) merged with (access
        // b, refresh r) gives (access a, refresh r).
        return VsysIDTokenSet(
            accessToken = accessToken.ifEmpty { newValues.accessToken },
            idToken = idToken.ifEmpty { newValues.idToken },
            refreshToken = refreshToken.ifEmpty { newValues.refreshToken },
        )
    }
}

/*
 * JSON shape of the remote launcher manifest; only appVersion is decoded.
 */
package no.callelor.feltlogger.datasources

import kotlinx.serialization.Serializable

@Serializable
data class LauncherInstallManifest(
    val appVersion: String,
)

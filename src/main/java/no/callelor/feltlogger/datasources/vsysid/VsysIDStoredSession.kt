package no.callelor.feltlogger.datasources.vsysid

import kotlinx.serialization.Serializable

/**
 * Stored VSYS-ID session payload.
 */
@Serializable
internal data class VsysIDStoredSession(
    val schemaVersion: Int = 2,
    val tokens: VsysIDTokenSet? = null,
    val username: String = "",
    val activatedOrgNums: List<String> = emptyList(),
    val hasCompletedVsysIDLogin: Boolean = false,
    val feltLoggUserId: String = ""
)

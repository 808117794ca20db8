/*
 * Converts the VSYS-ID session between its fields and JSON text through VsysIDStoredSession, which
 * holds the org numbers as a list.
 */
package no.callelor.feltlogger.datasources.vsysid

import kotlinx.serialization.json.Json

/** The stored session's text form: [VsysIDStoredSession] as JSON. */
internal object VsysIdSessionCodec {
    /**
     * Unknown keys are skipped, so stored text with extra fields still decodes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun decodeSession(text: String): CachedVsysIdLogin =
        json.decodeFromString(VsysIDStoredSession.serializer(), text).let {
            // The stored list becomes a set, so duplicate org numbers collapse; for example [a, a,
            // b] decodes to {a, b}.
            CachedVsysIdLogin(it.tokens, it.username, it.activatedOrgNums.toSet(), it.hasCompletedVsysIDLogin, it.feltLoggUserId)
        }

    /**
     * The set is written as a list in its iteration order.
     */
    fun encodeSession(
        tokens: VsysIDTokenSet?,
        username: String,
        activatedOrgNums: Set<String>,
        hasCompletedVsysIdLogin: Boolean,
        feltloggUserId: String,
    ): String = json.encodeToString(
        VsysIDStoredSession.serializer(),
        VsysIDStoredSession(tokens = tokens, username = username, activatedOrgNums = activatedOrgNums.toList(),
            hasCompletedVsysIDLogin = hasCompletedVsysIdLogin, feltLoggUserId = feltloggUserId),
    )
}

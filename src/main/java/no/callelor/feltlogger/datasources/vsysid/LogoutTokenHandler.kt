package no.callelor.feltlogger.datasources.vsysid

import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.go.session.VsysIDTokensRotated

/**
 * Persist tokens rotated by Go. No-op if the stored tokens have already been
 * cleared by a logout, so a late `VsysIDTokensRotated` event cannot bring back
 * a logged-out session.
 */
internal suspend fun VsysIDGoSessionSeeder.persistRotatedTokens(
    event: VsysIDTokensRotated,
) {
    val existing = tokenRepository.loadTokens()
    // A null load means a logout already cleared storage; writing now would restore that session.
    if (existing == null) {
        Logger.info(
            "VsysIDGoSessionSeeder",
            "Dropping Go-rotated VSYS-ID tokens after session logout",
        )
        return
    }
    // Both tokens are replaced together from the event.
    tokenRepository.refreshTokens(
        VsysIDTokenSet(
            accessToken = event.accessToken,
            refreshToken = event.refreshToken,
        ),
    )
}

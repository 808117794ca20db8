/*
 * Reads the session file and builds a CachedVsysIdLogin from it. The file is checked without
 * following links, passed through the store's config.decode and then through
 * VsysIDSessionCodec.decodeSession. A null decode result, or any exception other than
 * cancellation, is logged and yields a login with null tokens and an empty username, so callers
 * never receive a read error.
 */
package no.callelor.feltlogger.datasources.vsysid

import java.nio.file.Files
import java.nio.file.LinkOption
import java.util.concurrent.CancellationException
import no.callelor.common.Logger

internal class ReadTokenStoreLambda(
    private val desktopSessionStore: VsysIdSession,
) {
    suspend operator fun invoke(): CachedVsysIdLogin {
        return try {
            val sessionFile = desktopSessionStore.sessionFile
            val storedValue = if (Files.exists(sessionFile, LinkOption.NOFOLLOW_LINKS)) {
                // Symlinks and non-regular files are refused so the read never follows a link; the
                // thrown exception is caught below and turns into an empty login.
                if (Files.isSymbolicLink(sessionFile) || !Files.isRegularFile(sessionFile, LinkOption.NOFOLLOW_LINKS)) {
                    throw VsysIDException("Desktop VSYS-ID token store is not a regular file")
                }
                // 262,144 bytes is 256 KiB, the same limit the writer applies to the encoded
                // bytes.
                if (Files.size(sessionFile) > 262_144L) {
                    throw VsysIDException("Desktop VSYS-ID token store is too large")
                }
                desktopSessionStore.config.decode(Files.readString(sessionFile))
            } else {
                null
            }
            val persistedSession = VsysIDSessionCodec.decodeSession(storedValue)
            // The file is deleted so the same unreadable contents are not decoded again on the
            // next read.
            if (persistedSession == null) {
                Files.deleteIfExists(sessionFile)
                Logger.warn("DesktopVsysIDTokenStore", "Desktop VSYS-ID token store is corrupt; treating it as empty")
                CachedVsysIdLogin(
                    tokens = null,
                    username = "",
                )
            } else {
                CachedVsysIdLogin(
                    tokens = persistedSession.tokens,
                    username = persistedSession.username,
                    activatedOrgNums = persistedSession.activatedOrgNums,
                    hasCompletedVsysIDLogin = persistedSession.hasCompletedVsysIDLogin,
                    feltLoggUserId = persistedSession.feltLoggUserId,
                )
            }
        } catch (error: Exception) {
            // Cancellation is rethrown so a cancelled coroutine is not reported as an empty login.
            if (error is CancellationException) throw error
            Logger.error("DesktopVsysIDTokenStore", "Could not read Desktop VSYS-ID token store; treating it as empty", error)
            CachedVsysIdLogin(
                tokens = null,
                username = "",
            )
        }
    }
}

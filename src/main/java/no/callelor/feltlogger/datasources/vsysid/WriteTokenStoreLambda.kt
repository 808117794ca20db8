/*
 * Persists a session to disk and then publishes it. The serialized text is passed through the
 * store's config.encode and size-checked. It is then written to a fresh temporary file in the
 * session directory with owner-only access, and moved over the session file in one atomic step.
 * The cached state is set, and the value is passed to the state flow parent, only after that move
 * succeeds. Every failure except cancellation surfaces as VsysIDException, and the temporary file
 * is removed whenever the move did not happen.
 */
package no.callelor.feltlogger.datasources.vsysid

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.nio.file.StandardOpenOption
import java.nio.file.attribute.AclEntry
import java.nio.file.attribute.AclEntryPermission
import java.nio.file.attribute.AclEntryType
import java.nio.file.attribute.AclFileAttributeView
import java.nio.file.attribute.PosixFilePermission
import java.util.concurrent.CancellationException
import no.callelor.common.Logger

internal class WriteTokenStoreLambda(
    private val desktopSessionStore: VsysIdSession,
    private val serialized: String?,
    private val value: CachedVsysIdLogin,
) {
    suspend operator fun invoke() {
        val protectedValue = try {
            desktopSessionStore.config.encode(serialized)
        } catch (error: VsysIDException) {
            throw error
        } catch (error: Exception) {
            throw VsysIDException("Could not protect the Desktop VSYS-ID session", error)
        }
        val protectedBytes = protectedValue.toByteArray(Charsets.UTF_8)
        // The check counts UTF-8 bytes to match the reader's file-size check, so a 262,145-byte
        // payload is rejected before any file is created.
        if (protectedBytes.size > 262_144L) {
            throw VsysIDException("Desktop VSYS-ID token store is too large")
        }
        val sessionFile = desktopSessionStore.sessionFile
        val sessionDir = sessionFile.parent
        val temporaryFile = try {
            Files.createDirectories(sessionDir)
            // Keeping the temporary file in the session file's own directory keeps the later
            // ATOMIC_MOVE on one file store, where it can succeed.
            Files.createTempFile(sessionDir, ".vsysid-session-", ".tmp")
        } catch (error: IOException) {
            throw VsysIDException("Could not write Desktop VSYS-ID token store", error)
        }
        var moved = false
        try {
            try {
                // Access is restricted before the token text is written, so the data never sits in
                // a file with wider permissions.
                applyCurrentUserOnlyAccess(temporaryFile)
                Files.writeString(
                    temporaryFile,
                    protectedValue,
                    StandardOpenOption.WRITE,
                    StandardOpenOption.TRUNCATE_EXISTING,
                )
                Files.move(
                    temporaryFile,
                    sessionFile,
                    StandardCopyOption.ATOMIC_MOVE,
                    StandardCopyOption.REPLACE_EXISTING,
                )
                // Success is recorded before the state updates, so if setCachedState or b throws,
                // the already moved session file is not deleted in finally.
                moved = true
                desktopSessionStore.setCachedState(value)
                desktopSessionStore.stateFlowParent().b(value)
            } catch (error: Exception) {
                if (error is CancellationException) throw error
                throw VsysIDException("Could not write Desktop VSYS-ID token store", error)
            }
        } finally {
            if (!moved) {
                // Cleanup errors are only logged, so they do not replace the exception already
                // propagating.
                try {
                    Files.deleteIfExists(temporaryFile)
                } catch (_: Throwable) {
                    Logger.warn("DesktopVsysIDTokenStore", "Could not remove temporary VSYS-ID token file")
                }
            }
        }
    }
}

// Restricts the file to its owner: POSIX owner read/write, or a single ACL entry for the owner.
private fun applyCurrentUserOnlyAccess(path: Path) {
    if (Files.getFileStore(path).supportsFileAttributeView("posix")) {
        Files.setPosixFilePermissions(
            path,
            setOf(PosixFilePermission.OWNER_READ, PosixFilePermission.OWNER_WRITE),
        )
    } else {
        // Without either a POSIX or an ACL view, the write is refused instead of leaving the file
        // with default access.
        val aclView = Files.getFileAttributeView(path, AclFileAttributeView::class.java)
            ?: throw VsysIDException("Token storage requires file access controls")
        aclView.acl = listOf(
            AclEntry.newBuilder()
                .setType(AclEntryType.ALLOW)
                .setPrincipal(aclView.owner)
                .setPermissions(*AclEntryPermission.values())
                .build(),
        )
    }
}

/*
 * Returns true when the session file path does not exist, checking a symbolic link itself rather
 * than its target.
 */
package no.callelor.feltlogger.datasources.vsysid

import java.nio.file.Files
import java.nio.file.LinkOption

internal class KeyFileAbsenceCheck(
    private val session: VsysIdSessionFileStore
) {
    operator fun invoke(): Boolean = Files.notExists(session.sessionFile, LinkOption.NOFOLLOW_LINKS)
}

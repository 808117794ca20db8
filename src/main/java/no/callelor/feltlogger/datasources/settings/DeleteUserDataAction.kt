/*
 * Requests a user data reset by writing the deletion marker under rootDir, logs it, then exits
 * with code 0 so the wipe happens next start.
 */
package no.callelor.feltlogger.datasources.settings

import kotlin.system.exitProcess
import no.callelor.common.Logger

internal class DeleteUserDataAction(private val rootDir: String) : ResetAction {
    override fun run() { UserDataResetter.markForDeletion(rootDir); Logger.log("DeleteUserData", "User data reset requested for next app start: $rootDir"); exitProcess(0) }
}

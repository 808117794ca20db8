/*
 * Runs VSYS-ID org cleanup and keeps any non-cancellation failure instead of throwing it, then
 * tears down the session either way. Both outcomes go into a LocalLogout whose snapshot is always
 * null here.
 */
package no.callelor.feltlogger.datasources.skogdata.logout

import java.util.concurrent.CancellationException
import no.callelor.common.Logger

internal class LocalLogoutLambda(
    private val outer: SkogDataSessionService,
    private val orgNums: List<String>,
    private val deleteAssignments: Boolean,
) : suspend () -> LocalLogout {
    override suspend fun invoke(): LocalLogout {
        var cleanupError: Exception? = null
        try {
            outer.cleanupVsysIdOrgs(orgNums, deleteAssignments)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            Logger.error(outer.logTag, "VSYS-ID logout step failed", e)
            cleanupError = e
        }
        val teardown = outer.tearDownVsysIdSessionFor("")
        return LocalLogout(snapshot = null, cleanupError = cleanupError, teardown = teardown)
    }
}

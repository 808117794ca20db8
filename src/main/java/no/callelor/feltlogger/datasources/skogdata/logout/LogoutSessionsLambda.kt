package no.callelor.feltlogger.datasources.skogdata.logout

import java.util.concurrent.CancellationException
import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.vsysid.VsysIDSessionState

/**
 * The remote half of logout.
 *
 * Every org in [orgNums] plus any the persisted VSYS-ID session covers is cleaned up, then the
 * session is torn down using its id token. A failure of the cleanup step is logged and folded
 * into the returned [LocalLogout] instead of thrown; cancellation still propagates.
 *
 * [deleteAssignments] is passed through to the per-org cleanup.
 */
internal class LogoutSessionsLambda(
    private val service: SkogDataSessionService,
    private val orgNums: List<String>,
    private val deleteAssignments: Boolean
) {

    suspend operator fun invoke(): LocalLogout {
        // Read the session before any VSYS-ID call; a read failure is logged and the logout
        // goes on without it.
        val session: VsysIDSessionState? =
            try {
                service.vsysIdSessions.readSession()
            } catch (e: Exception) {
                Logger.w(service.logTag, "Could not read VSYS-ID session before logout", e)
                null
            }

        // orgNums come first and distinct() keeps the first copy, so ["1","2"] plus session orgs
        // ["2","3"] gives ["1","2","3"]. A missing session adds nothing.
        val orgs = (orgNums + session?.activatedOrgNums.orEmpty()).distinct()
        Logger.w(
            service.logTag,
            "Logging out the VSYS-ID session (full, #1512) covering ${orgs.size} org(s)"
        )
        val failure: Exception? =
            try {
                service.cleanupVsysIdOrgs(orgs, deleteAssignments)
                null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.w(service.logTag, "VSYS-ID logout step failed", e)
                e
            }

        // Teardown runs whether or not cleanup failed. It is not caught here, so a throw from it
        // escapes invoke().
        return LocalLogout(
            session?.tokens,
            failure,
            service.tearDownVsysIdSessionFor(session?.tokens?.idToken.orEmpty()),
        )
    }
}

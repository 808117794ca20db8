/*
 * Handles one logged-out request by loading the VSYS-ID coverable orgs and choosing how wide the
 * logout is. If the request's org is among them, every coverable org is logged out together;
 * otherwise only that org's logout is started.
 */
package no.callelor.feltlogger.datasources.skogdata.logout

import java.util.concurrent.CancellationException
import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.go.session.LoggedOutRequest

internal class SessionLogoutLambda(private val service: SkogDataSessionService) {

    suspend operator fun invoke(request: LoggedOutRequest) {
        val vsysidCoverableOrgs = service.scope.loadCoverableOrgs()

        // A logged-out VSYS-ID org logs out all VSYS-ID orgs; any other org only itself
        if (vsysidCoverableOrgs.contains(request.orgNum)) {
            try {
                service.logoutVsysIdOrgs(
                    vsysidCoverableOrgs.toList(),
                    initiatedByPaceId = false,
                )
            } catch (e: CancellationException) {
                // Rethrown so cancellation stops the coroutine instead of being logged as an
                // incomplete logout.
                throw e
            } catch (e: Exception) {
                // Catching other failures keeps them from propagating out of the collectLatest
                // block in SessionCollectLambda.
                Logger.warning(service.logTag, "Escalated VSYS-ID session logout did not fully complete", e)
            }
        } else {
            service.logoutAsync(request.orgNum, initiatedByPaceId = false)
        }
    }
}

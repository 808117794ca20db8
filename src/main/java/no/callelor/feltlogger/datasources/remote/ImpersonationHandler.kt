/*
 * Turns impersonation on or off for a given auth URL by sending one request through the
 * GoInitializer's data source, then logs success or failure.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.common.EmptyResponse
import no.callelor.common.ImpersonateRequest
import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.go.init.GoInitializer

class ImpersonationHandler(private val provider: GoInitializer) {
    public suspend fun impersonate(impersonate: Boolean, authUrl: String) {
        // The try wraps ApiRequests.execute itself, so any exception it lets out is logged with
        // its cause and swallowed; the info log runs only after success.
        try {
            ApiRequests.execute("Impersonate") {
                provider.dataSource.runRequest(
                    "Impersonate",
                    ImpersonateRequest(impersonate, authUrl),
                    ImpersonateRequest.ADAPTER,
                    EmptyResponse.ADAPTER
                )
            }
            Logger.info("FeltLoggImpersonate", "Impersonate done");
        } catch (e: Exception) {
            Logger.error("FeltLoggImpersonate", "Failed to impersonate", e);
        }
    }
}

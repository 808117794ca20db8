/*
 * Works out the install type from the app.version system property and whether a launcher install
 * is found, logs it and reports it to the server through the SetInstallType RPC. Any failure
 * except cancellation is logged and dropped, so the caller carries on.
 */
package no.callelor.feltlogger.debuginfo

import java.util.concurrent.CancellationException

import no.callelor.api.ApiRequests
import no.callelor.common.EmptyResponse
import no.callelor.common.Logger
import no.callelor.common.SetLanguageRequest
import no.callelor.feltlogger.datasources.InstallKindResolver
import no.callelor.feltlogger.datasources.LauncherInstallLocator

internal class InstallTypeInitializer(
    private val owner: ForwardedLoadAssortment,
) {
    suspend operator fun invoke() {
        try {
            // May be null, and InstallKindResolver receives it as it is.
            val appVersion = System.getProperty("app.version")
            val launcherInstalled = LauncherInstallLocator().locate()
            val installType = InstallKindResolver.resolve(appVersion, launcherInstalled)

            Logger.i(owner.logTag(), "Install type: ${installType.typeName()}")
            ApiRequests("SetInstallType") {
                owner.apiProvider().rpc().call(
                    endpoint = "SetInstallType",
                    body = SetLanguageRequest(installType.typeName()),
                    requestSerializer = SetLanguageRequest.ADAPTER,
                    responseSerializer = EmptyResponse.ADAPTER,
                )
            }
        } catch (e: CancellationException) {
            // Rethrown before the general catch so that coroutine cancellation is not swallowed as
            // an ordinary failure.
            throw e
        } catch (e: Exception) {
            Logger.e(owner.logTag(), "Failed to set install type: ${e.message}")
        }
    }
}

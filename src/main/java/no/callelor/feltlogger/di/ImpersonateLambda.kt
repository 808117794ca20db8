/*
 * Suspending callable that passes an impersonation state's active flag and user id to the
 * handler's impersonate call.
 */
package no.callelor.feltlogger.di

import no.callelor.feature.ImpersonationState
import no.callelor.feltlogger.datasources.remote.ImpersonationHandler

internal class ImpersonateLambda(
    private val feltLoggImpersonate: ImpersonationHandler
) {
    suspend operator fun invoke(params: ImpersonationState) {
        feltLoggImpersonate.impersonate(params.active, params.userId)
    }
}

/*
 * After a two-second delay, shows a warning toast only when a debug build uses the production
 * backend.
 */
package no.callelor.feltlogger.debuginfo

import kotlinx.coroutines.delay

import no.callelor.common.model.toast.ToastService

internal suspend fun ProductionWarningEffect(feltLoggPlatform: AppContext, toastService: ToastService) {
    delay(2000)
    if (feltLoggPlatform.isDebugBuild() && feltLoggPlatform.isProdBackend()) {
        toastService.showMessage("WARNING!!! You are in PRODUCTION!")
    }
}

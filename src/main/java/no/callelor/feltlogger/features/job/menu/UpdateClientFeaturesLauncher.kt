/*
 * Calls jobSource.refresh() once when online and logs the outcome. Any Exception that
 * ExceptionFilter does not ignore is logged as an error and is not rethrown.
 */
package no.callelor.feltlogger.features.job.menu

import kotlinx.coroutines.coroutineScope
import no.callelor.common.Logger
import no.callelor.library.feature.common.ExceptionFilter

internal class UpdateClientFeaturesLauncher(private val repository2: JobMenuRepository) {
    suspend operator fun invoke() {
        coroutineScope {
            try {
                if (!repository2.visibilitySource.isOnline()) {
                    Logger.debug(repository2.tag, "No internet. Can't update client features")
                    // Leaving the coroutineScope block ends invoke, because nothing follows it.
                    return@coroutineScope
                }
                repository2.jobSource.refresh()
                Logger.debug(repository2.tag, "Client features updated")
            } catch (e: Exception) {
                // No offline-message check is made here, so offline failures reach the error log.
                if (ExceptionFilter.shouldIgnore(e)) return@coroutineScope
                Logger.error(repository2.tag, "Failed to update client features", e)
            }
        }
    }
}

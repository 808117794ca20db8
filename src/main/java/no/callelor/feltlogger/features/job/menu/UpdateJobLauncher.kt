/*
 * Updates the current job through syncSource once when online by reading the first value of
 * jobsFlow and passing its jobId and featureId to updateJob. Being offline or having no record
 * ends the call with a debug log. Errors are logged unless they are filtered or offline-related,
 * and no Exception propagates.
 */
package no.callelor.feltlogger.features.job.menu

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import no.callelor.common.Logger
import no.callelor.library.feature.common.ExceptionFilter

internal class UpdateJobLauncher(private val repository2: JobMenuRepository) {
    suspend operator fun invoke() {
        coroutineScope {
            try {
                if (!repository2.visibilitySource.isOnline()) {
                    Logger.debug(repository2.tag, "No internet. Can't update job")
                    return@coroutineScope
                }
                // first() suspends until jobsFlow emits once and then stops collecting, and a null
                // value is treated as no job.
                val record = repository2.syncSource.jobsFlow().first()

                if (record == null) {
                    Logger.debug(repository2.tag, "No job")
                    return@coroutineScope
                }

                repository2.syncSource.updateJob(record.jobId, record.featureId)
                Logger.debug(repository2.tag, "Job updated")
            } catch (e: Exception) {
                if (ExceptionFilter.shouldIgnore(e)) return@coroutineScope
                // Exceptions without a message or caused by an offline response are not logged
                if (e.message?.contains("Empty response: no internet") != false) return@coroutineScope
                Logger.error(repository2.tag, "Failed to update job", e)
            }
        }
    }
}

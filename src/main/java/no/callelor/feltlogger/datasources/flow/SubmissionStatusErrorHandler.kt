/*
 * Handles a failed submission-status flow by logging at debug level and emitting null instead.
 */
package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.feltlogger.viewmodels.VolumeOverview

internal class SubmissionStatusErrorHandler(private val dataSource: ForwardedLoadDataSource) {
    suspend operator fun invoke(collector: FlowCollector<VolumeOverview?>, error: Throwable) {
        // Only the message is logged, not the stack trace.
        Logger.debug(dataSource.tag, "Map submission status failed, restarting: ${error.message}")
        collector.emit(null)
    }
}

/*
 * Builds the sync status card for a job summary. It takes the later of the last upload and last
 * download times and turns it into a localized last-sync line. It then picks an alert message and
 * an alert level from the offline state and whether the job is completed. The result is packed
 * into an ActionItemFour, with SynchronizeOrderData keyed by the job's orgNum and orderId.
 */
package no.callelor.feltlogger.features.job.summary

import kotlin.math.max
import no.callelor.common.CommonModel
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.ui.components.feedback.alert.AlertLevel
import no.callelor.design.ui.components.feedback.alert.AlertUi
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.remote.isOffline
import no.callelor.library.feature.common.format.DateFormatter
import app.resources.Strings
import resources.jobNotCompletedMessage
import resources.lastSyncFormat
import resources.noSyncMessage
import resources.offlineMessage
import resources.syncAlertTitle
import resources.syncSubtitle

internal class JobStatusLoader(
    private val resourceProvider: ResourceProvider,
    private val dateFormatter: DateFormatter
) {

    suspend fun loadStatus(
        jobDetails: JobRecord,
        dataJobStatus: CommonModel,
        jobHasCompletedAt: Boolean,
        continueAfterPreviousOrders: Boolean
    ): ActionItemFour {

        val lastSynced = max(dataJobStatus.lastUploadAt(), dataJobStatus.lastDownloadAt())

        // A combined value of 0 or below leaves lastSync null, so no date is formatted; for
        // example, upload 0 and download 0 give null.
        val lastSync = if (lastSynced > 0) {
            val timestamp = dateFormatter.format(lastSynced)
            resourceProvider.resolve(Strings.lastSyncFormat).format(timestamp)
        } else {
            null
        }

        // Offline takes precedence over an incomplete job, and in either case the last-sync line
        // is appended after a newline when it exists.
        val alertMessage = when {
            dataJobStatus.isOffline() && lastSync != null -> {
                "${resourceProvider.resolve(Strings.offlineMessage)}\n$lastSync"
            }

            dataJobStatus.isOffline() -> {
                resourceProvider.resolve(Strings.offlineMessage)

            }

            jobHasCompletedAt.not() && lastSync != null -> {
                resourceProvider.resolve(Strings.jobNotCompletedMessage) + "\n" + lastSync
            }

            jobHasCompletedAt.not() -> {
                resourceProvider.resolve(Strings.jobNotCompletedMessage)
            }

            else -> lastSync ?: resourceProvider.resolve(Strings.noSyncMessage)
        }

        // Checks run in the same order as for the message: offline gives Error, then an incomplete
        // job gives Caution, and only then a known sync time gives Success.
        val alertLevel: AlertLevel = when {
            dataJobStatus.isOffline() -> {
                AlertLevel.Error
            }

            jobHasCompletedAt.not() -> {
                AlertLevel.Caution
            }

            lastSync != null -> AlertLevel.Success
            else -> AlertLevel.Info
        }

        // Busy only when completedAt is set but continueAfterPreviousOrders is false, while
        // completed follows continueAfterPreviousOrders alone.
        return ActionItemFour(
            alert = AlertUi(
                title = resourceProvider.resolve(Strings.syncAlertTitle),
                description = alertMessage,
                alertLevel = alertLevel
            ),
            subTitle = resourceProvider.resolve(Strings.syncSubtitle),
            isBusyRunning = jobHasCompletedAt && continueAfterPreviousOrders.not(),
            isCompleted = continueAfterPreviousOrders,
            data = SynchronizeOrderData(jobDetails.orgNum, jobDetails.orderId)
        )
    }
}

/*
 * Builds the list-clipboard JobTypeIcon: its title is resolved localized text and its subtitle
 * summarizes the remaining tasks for the given load state.
 */
package no.callelor.feltlogger.features.job.summary

import no.callelor.common.model.resources.ResourceProvider
import no.callelor.designsystem.ui.components.list.item.model.JobTypeIcon
import no.callelor.core.ui.resources.icons.DocType
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskLoadState
import no.callelor.feltlogger.features.job.remainingtasks.model.formatRemainingTasks
import resources.KeyLocale
import resources.ShareKeys

suspend fun buildListItem(
    resourceProvider: ResourceProvider,
    isProduced: Boolean,
    status: TaskLoadState
): JobTypeIcon {
    val title = resourceProvider.resolve(ShareKeys.textRef(KeyLocale.key))
    // orEmpty turns a null summary into an empty subtitle.
    val subtitle = formatRemainingTasks(resourceProvider, status).orEmpty()
    // The caller's isProduced flag becomes isMapJob, and the doc type is always ListClipBoard.
    return JobTypeIcon(
        title = title,
        subtitle = subtitle,
        isMapJob = isProduced,
        type = DocType.ListClipBoard
    )
}

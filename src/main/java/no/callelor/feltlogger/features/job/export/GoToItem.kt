/*
 * Pairs a job type icon with an optional navigation action.
 */
package no.callelor.feltlogger.features.job.export

import no.callelor.designsystem.ui.components.list.item.model.JobTypeIcon

data class GoToItem(
    val uiItem: JobTypeIcon,
    val intent: NavigationAction?
)

/*
 * Immutable pairing of a JobTypeIcon with the VolumeOverviewIntent it carries.
 */
package no.callelor.feltlogger.features.status

import no.callelor.designsystem.ui.components.list.item.model.JobTypeIcon

data class Link(
    val item: JobTypeIcon,
    val intent: VolumeOverviewIntent,
)

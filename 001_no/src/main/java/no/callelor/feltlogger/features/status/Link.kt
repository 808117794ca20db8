package no.callelor.feltlogger.features.status

import no.callelor.core.ui.model.job.type.icon.JobTypeIcon

/**
 * Pairs a JobTypeIcon with its VolumeOverviewIntent; equality compares both fields.
 */
data class Link(
    val item: JobTypeIcon,
    val intent: VolumeOverviewIntent,
)

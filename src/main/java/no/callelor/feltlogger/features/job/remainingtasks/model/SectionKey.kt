package no.callelor.feltlogger.features.job.remainingtasks.model

/**
 * Helper data class to group tasks by section.
 */
data class SectionKey(
    val title: String,
    val subtitle: String?
)

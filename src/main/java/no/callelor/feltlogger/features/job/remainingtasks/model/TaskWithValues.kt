package no.callelor.feltlogger.features.job.remainingtasks.model

import no.callelor.common.AttributeValue

/**
 * Helper data class to hold a task with its parsed values for sorting and grouping.
 */
data class TaskWithValues(
    val task: Task,
    val values: List<AttributeValue>,
    val expectedDateMillis: Long?,
    val featureIndex: Int,
    val sectionKey: SectionKey? = null,
)

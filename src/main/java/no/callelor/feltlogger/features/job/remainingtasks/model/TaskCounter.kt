package no.callelor.feltlogger.features.job.remainingtasks.model

import no.callelor.common.AttributeValue

/**
 * Pure functions for counting and filtering tasks.
 */
object TaskCounter {

    /**
     * Counts incomplete and total tasks for a given list of tasks.
     * 
     * @param tasks List of tasks to count
     * @return TaskSummaryData with incomplete and total counts
     */
    fun countIncomplete(tasks: List<no.callelor.common.Task>): TaskSummaryData {
        // An empty list yields zero incomplete out of zero total.
        val incompletedCount = tasks.count { !it.isCompleted }
        val totalCount = tasks.size
        return TaskSummaryData(incompletedCount, totalCount)
    }

    /**
     * Filters tasks by section title match.
     * 
     * @param tasks List of tasks to filter
     * @param sectionTitle Section title to match against task.category
     * @return List of tasks matching the section title that have a target
     */
    fun filterBySectionTitle(tasks: List<no.callelor.common.Task>, sectionTitle: String): List<no.callelor.common.Task> {
        // A task with no target is dropped even when its category title matches. A null category
        // never matches, because sectionTitle is non-null.
        return tasks.filter { task ->
            val matches = task.category?.title == sectionTitle && task.target != null
            matches
        }
    }

    /**
     * Counts incomplete features based on the completed_date value.
     * A feature is incomplete if its completed_date value is empty or "0" (zero means incomplete).
     * Without a completed_date field every feature counts as incomplete.
     * 
     * @param features PbFeatures to count from
     * @return Number of incomplete features
     */
    fun countIncompleteFeatures(features: no.callelor.common.PbFeatures): Int {
        // If the schema is null or has no completed_date_Date field, typeId stays null and every
        // feature counts as incomplete.
        val completedDateTypeId = features.schema?.let { schema ->
            no.callelor.feature.formengine.FormFields.findField(schema, "completed_date_Date")?.typeId
        }
        
        var count = 0
        for (feature in features.features) {
            // Check if completed_date value is empty or "0" (zero means incomplete)
            val isIncomplete = isEmptyOrZeroValue(feature.attributes?.values ?: emptyList(), completedDateTypeId)
            if (isIncomplete) {
                count++
            }
        }
        return count
    }

    /**
     * Helper to check if a value is empty, null, or "0" (zero means incomplete).
     * Checks doubleValue first (handles 0.0), then longValue, then string.
     * 
     * @param values List of values
     * @param typeId Type ID to find in values
     * @return true if typeId is null, no value has it, or the value is unset, 0.0, 0 (long), or blank/"0" (string), false otherwise
     */
    fun isEmptyOrZeroValue(values: List<AttributeValue>, typeId: Int?): Boolean {
        if (typeId == null) return true
        // If no value carries the completed date type, the task is treated as not completed.
        val value = values.find { it.typeId == typeId } ?: return true
        
        // Check if value is empty or zero based on type
        return when {
            // Double value set: 0.0 means empty
            value.doubleValue != null -> value.doubleValue == 0.0
            // Long value set: 0 means empty
            value.longValue != null -> value.longValue == 0L
            // String value set: blank or "0" means empty
            value.stringValue != null -> {
                // Trimming makes " 0 " compare equal to "0", so it also counts as empty.
                val str = value.stringValue?.trim() ?: ""
                str.isEmpty() || str == "0"
            }
            else -> true // All values are null, treat as empty
        }
    }
}

/*
 * Holds a filter title and whether completed tasks are hidden; toString prints both as
 * Filter(...).
 */
package no.callelor.feltlogger.features.job.remainingtasks.model

data class TaskFilter(
    val title: String,
    val hideCompletedTasks: Boolean,
) {
    override fun toString(): String = "Filter(title=$title, hideCompletedTasks=$hideCompletedTasks)"
}

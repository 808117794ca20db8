/*
 * Screen state: grouped task sections, the active filter, an optional add button and the
 * empty-state text.
 */
package no.callelor.feltlogger.features.job.remainingtasks.model

data class RemainingTasksUiModel(
    val sections: List<TaskSection>,
    val filter: TaskFilter,
    val buttonAdd: ActionButton?,
    val emptyMessage: String
)

package no.callelor.feltlogger.features.job.remainingtasks.model

import no.callelor.common.model.resources.ResourceProvider
import shared.ExportKeys
import shared.remainingTasks

// Borrowed by the job list and job menu (jobsA): the smallest forms of the remaining-task names
// they use; the remaining-tasks part owns this package.

/** Which of the remaining tasks a summary line counts. */
enum class RemainingTasksFilter { All, Open }

/** The text of a remaining-tasks row for [filter]. */
suspend fun remainingTasksText(resources: ResourceProvider, filter: RemainingTasksFilter): String =
    resources.getString(ExportKeys.remainingTasks)

/** The remaining tasks of a client's orders, once looked up, or none. */
sealed interface RemainingTasksSummaryState
data object NoRemainingTasks : RemainingTasksSummaryState
data class RemainingTasksLoaded(val tasks: List<no.callelor.common.RemainingTask>) : RemainingTasksSummaryState

/** The job menu's count of an order's remaining tasks: loading, counted, or failed. */
sealed interface TaskSummary {
    data object Loading : TaskSummary
}
data class TaskCount(val open: Int, val total: Int) : TaskSummary
data object TaskSummaryError : TaskSummary

fun List<no.callelor.common.RemainingTask>.toSummary(): TaskSummary = TaskCount(count { !it.completed }, size)

package no.callelor.feltlogger.features.job.remainingtasks.model

/**
 * State of the remaining-tasks summary.
 *
 * - [Pending]: the summary is still loading.
 * - [Loaded]: open and total task counts are known.
 * - [TaskSummaryError]: the summary could not be loaded; no label is shown.
 */
sealed interface TaskLoadState {
    data object Pending: TaskLoadState
    /**
     * Loaded lives in another file; Kotlin allows this within the same package and module.
     */
    data object TaskSummaryError: TaskLoadState
}

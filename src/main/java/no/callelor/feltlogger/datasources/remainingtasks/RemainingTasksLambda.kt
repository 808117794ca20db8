package no.callelor.feltlogger.datasources.remainingtasks

import no.callelor.common.Task
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskCounter

/**
 * @param getTasks lambda for getting all tasks
 * @return the tasks filtered for [orgNum], or an [ErrorResult] after reporting the failure to [onError]
 */
internal suspend fun RemainingTasksLambda(
    getTasks: suspend () -> List<Task>,
    orgNum: String,
    onError: (error: Exception) -> Unit,
): ModelResult<List<Task>> {
    // A failed fetch returns early, so filtering never runs and onError is called exactly once per
    // failure.
    val tasks = try {
        getTasks()
    } catch (e: Exception) {
        onError(e)
        return ErrorResult(e)
    }

    // A filtering failure is reported and wrapped too, so the function returns a ModelResult
    // instead of throwing.
    return try {
        val filteredTasks = TaskCounter.filterBySectionTitle(tasks, orgNum)
        Success(filteredTasks)
    } catch (e: Exception) {
        onError(e)
        ErrorResult(e)
    }
}

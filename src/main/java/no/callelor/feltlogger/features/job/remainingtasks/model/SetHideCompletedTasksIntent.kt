/*
 * TaskIntent variant carrying the requested on/off value for hiding completed tasks.
 */
package no.callelor.feltlogger.features.job.remainingtasks.model

data class SetHideCompletedTasksIntent(
    val hideCompletedTasks: Boolean
) : TaskIntent() {
    override fun toString(): String = "SetHideCompletedTasks(hideCompletedTasks=$hideCompletedTasks)"
}

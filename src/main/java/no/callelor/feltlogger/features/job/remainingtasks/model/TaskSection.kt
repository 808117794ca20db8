/*
 * Group of Task rows under an optional title and subtitle, both null by default; toString includes
 * the whole task list.
 */
package no.callelor.feltlogger.features.job.remainingtasks.model

data class TaskSection(
    val title: String? = null,
    val subtitle: String? = null,
    val tasks: List<Task>
) {
    override fun toString(): String = "Section(title=$title, subtitle=$subtitle, tasks=$tasks)"
}

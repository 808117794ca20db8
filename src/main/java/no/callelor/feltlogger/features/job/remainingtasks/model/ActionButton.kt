/*
 * Pairs a button title with the TaskIntent it carries; toString prints both.
 */
package no.callelor.feltlogger.features.job.remainingtasks.model

data class ActionButton(
    val title: String,
    val intent: TaskIntent,
) {
    override fun toString(): String = "Button(title=$title, intent=$intent)"
}

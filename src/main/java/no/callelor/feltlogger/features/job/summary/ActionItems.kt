/*
 * Groups action entries under an optional header with one shared enabled flag.
 */
package no.callelor.feltlogger.features.job.summary

data class ActionItems(
    val header: ActionHeader?,
    val enabled: Boolean,
    val items: List<ActionEntry>,
): ActionItem()

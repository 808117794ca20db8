/*
 * Holds a client's name, short name and drawable icon, together with the JobAction tied to it.
 */
package no.callelor.feltlogger.features.job.order

import org.jetbrains.compose.resources.DrawableResource as i_2

data class CurrentClient(
    val name: String,
    val shortName: String,
    val icon: i_2,
    val intent: JobAction,
)

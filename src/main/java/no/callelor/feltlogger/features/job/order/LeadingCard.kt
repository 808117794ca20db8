/*
 * Describes a card with a title, an optional subtitle, a drawable icon and the JobAction tied to
 * it.
 */
package no.callelor.feltlogger.features.job.order

import org.jetbrains.compose.resources.DrawableResource as i_2

data class LeadingCard(
    val title: String,
    val subtitle: String?,
    val icon: i_2,
    val intent: JobAction
)

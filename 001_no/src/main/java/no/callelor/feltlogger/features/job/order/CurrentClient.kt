package no.callelor.feltlogger.features.job.order

import org.jetbrains.a.a.i_2

/**
 * Holds names, an icon and a JobAction intent of any subclass.
 */
data class CurrentClient(
    val name: String,
    val shortName: String,
    val icon: i_2,
    val intent: JobAction,
)

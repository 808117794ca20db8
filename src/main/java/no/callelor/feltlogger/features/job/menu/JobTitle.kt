/*
 * Joins subtitle and record.subtitle with a middle dot, but returns defaultTitle when subtitle is
 * empty or equals it.
 */
package no.callelor.feltlogger.features.job.menu

import no.callelor.feltlogger.config.JobRecord

fun formatTitle(subtitle: String, record: JobRecord): String {
    return if (subtitle.isNotEmpty() && subtitle != record.defaultTitle) {
        "$subtitle \u00b7 ${record.subtitle}"
    } else {
        record.defaultTitle
    }
}

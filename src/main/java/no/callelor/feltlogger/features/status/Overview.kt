/*
 * Helpers for the status feature: choosing a report handle by link kind, and joining strings with
 * a dash.
 */
package no.callelor.feltlogger.features.status

import no.callelor.common.ApiHandle
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel

fun selectReport(
    linkKind: LinkKind,
    viewModel: VolumeReportViewModel
): ApiHandle? = if (linkKind == LinkKind.Produced) viewModel.lastHarvestReport else viewModel.lastShippedReport

/**
 * Example: "A".appendIfNotBlank("B") gives "A-B", while a blank suffix such as " " returns "A".
 */
fun String.appendIfNotBlank(suffix: String) : String {
    if (suffix.isBlank()) return this
    val divider = '-'
    return "$this$divider$suffix"
}

/*
 * Holds a status string, a completion flag and an optional SummaryUi.
 */
package no.callelor.feltlogger.plan

import no.callelor.core.app.ui.report.summary.SummaryUi

data class ReportStateFile(
    val status: String,
    val complete: Boolean,
    val summaryUI: SummaryUi?
)

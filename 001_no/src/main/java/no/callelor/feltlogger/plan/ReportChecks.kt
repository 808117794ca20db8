package no.callelor.feltlogger.plan

import no.callelor.common.ApiHandle

object ReportChecks {
    /** A report is complete once it holds volumes to report. */
    fun isComplete(report: ApiHandle): Boolean = report.isReportable
}

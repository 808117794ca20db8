/*
 * Turns each upstream value into one ForestDataSource for a fixed site and report, then passes it
 * downstream. emit fetches the deviation report twice in sequence, first with the flag true and
 * then false, and logs timing before and after. If any exception is thrown during the fetches, it
 * logs the failure and emits a pair of SkogDataEmpty values instead, so each upstream value yields
 * exactly one emission.
 */
package no.callelor.feltlogger.deviation

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.skogdata.report.ForestDataSource
import no.callelor.feltlogger.datasources.skogdata.report.SkogDataEmpty
import no.callelor.feltlogger.flow.JobFlows

class DeviationReportCollector<T>(
    private val downstream: FlowCollector<ForestDataSource>,
    private val source: DeviationReportFetcher,
    private val siteId: String,
    private val reportId: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast sits outside the try, so a value that is not a List makes emit throw instead
        // of falling back to empty results.
        val jobs = value as List<DeviationReportJob>
        val reportResult = try {
            JobFlows.logPerformance("getDeviationReport")
            // The report is fetched twice: first with the flag set, then without it.
            val first = source.fetchDeviationReport(siteId, reportId, true, jobs)
            val second = source.fetchDeviationReport(siteId, reportId, false, jobs)
            val results = ForestDataSource(first, second)
            JobFlows.logPerformance("getDeviationReport DONE")
            results
        } catch (e: Exception) {
            Logger.e(source.tag, "Failed to get deviation report")
            ForestDataSource(SkogDataEmpty, SkogDataEmpty)
        }
        downstream.emit(reportResult)
    }
}

package no.callelor.feltlogger.deviation

import no.callelor.feltlogger.datasources.remote.EgenkontrollRepository
import no.callelor.feltlogger.datasources.skogdata.report.ForestLeaf
import no.callelor.feltlogger.datasources.skogdata.report.SkogDataNone
import no.callelor.feltlogger.datasources.skogdata.report.SkogDataReport

/** A job taken on this machine, by organisation and order. */
data class DeviationReportJob(val orgNum: String, val orderId: String)

/** Looks up an order's deviation report: the self-inspection collection of its harvester or forwarder. */
class DeviationReportFetcher(private val egenkontroll: EgenkontrollRepository) {
    val tag = "DeviationReportFetcher"

    /** None when [orderId] is not among [jobs] or the core holds no report for it. */
    suspend fun fetchDeviationReport(orgNum: String, orderId: String, isHarvester: Boolean, jobs: List<DeviationReportJob>): SkogDataReport {
        if (jobs.none { it.orgNum == orgNum && it.orderId == orderId }) return SkogDataNone
        val collection = egenkontroll.resolveCollection(orgNum, orderId, isHarvester)
        return if (collection.globalId.isEmpty()) SkogDataNone else ForestLeaf(collection)
    }
}

package no.callelor.feltlogger.datasources.location

import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.common.ApiHandle
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Resource
import no.callelor.common.model.SuccessResult
import no.callelor.feltlogger.datasources.remote.PbReportService
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.plan.volume.ReportResult

/**
 * The volume report's matches: an order's volumes matched to its assortments, a machine file's
 * volumes matched to the current job's, and reporting a match.
 */
class LocationTracker(private val reports: PbReportService, private val jobs: SkogJobSource) {
    /** The match of order [deliveryId] of [jobId], for the harvester when [isHarvester]. */
    fun load(jobId: String, deliveryId: String, isHarvester: Boolean): Flow<Resource<ReportResult>> =
        match { reports.newAssortmentMatch(jobId, deliveryId, isHarvester) }

    /** The volumes of the machine file [volumeFile] for location [templateId] (all when null). */
    fun loadFile(volumeFile: String, templateId: String?): Flow<Resource<ReportResult>> = match {
        val job = checkNotNull(jobs.currentJob()) { "No job to report for" }
        val file = File(volumeFile)
        reports.parsedVolumesPbAssortmentMatch(file.name, Date(file.lastModified()), file.path, file.path, job.orgNum, job.orderId, templateId, "", "")
    }

    /** Reports the match with [report]'s volumes. */
    suspend fun save(report: ReportResult) {
        reports.persistAndReportPbAssortmentMatch(report.match.copy(VolumesToReport = report.volumes))
    }

    private fun match(read: suspend () -> ApiHandle): Flow<Resource<ReportResult>> = flow {
        emit(LoadingState)
        emit(SuccessResult(ReportResult(read())))
    }

    companion object {
        const val FLAGS = 0
    }
}

package no.callelor.feltlogger.features.job.jobinfo

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.features.DataAvailability
import no.callelor.feltlogger.datasources.remote.ServiceOrderDataSource
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationInfo
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationService
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.job.export.ExportAction
import no.callelor.feltlogger.features.job.export.JobCostList
import no.callelor.feltlogger.features.job.export.JobExporter
import no.callelor.feltlogger.features.job.export.JobFeature
import no.callelor.feltlogger.features.job.export.NavigateTo
import no.callelor.feltlogger.features.job.export.NavigationAction
import no.callelor.feltlogger.features.job.export.ZipFileSource
import app.resources.PageStrings
import no.callelor.common.model.resources.ResourceProvider

/** The current job's info page: its details and shortcuts, and the export of the job. */
class JobInfoRepository(
    val jobExporter: JobExporter,
    private val events: EventChannel,
    private val jobs: SkogJobSource,
    private val features: CacheSource,
    private val messages: MapLayerRepository,
    private val serviceOrders: ServiceOrderDataSource,
    private val storage: AppInfo,
    val affiliationService: AffiliationService,
) {
    val logTag = "JobInfoRepository"

    /** The page of the current job, rebuilt when the job or its organisation's features change. */
    fun observeJobInfo(): Flow<Resource<JobCostList>> =
        jobs.observeCurrentJob().flatMapLatest { job ->
            if (job == null) return@flatMapLatest flowOf(ErrorState(ResourceProvider().getString(PageStrings.noJob)))
            features.observe(job.orgNum)
                .map { DataAvailability(job.orgNum, it.features) }
                .transformLatest<DataAvailability, Resource<JobCostList>> { JobInfoMenuLoader(this@JobInfoRepository, job)(this, it) }
                .catch { EmitLoadErrorLambda(this@JobInfoRepository)(this, it) }
        }

    /** The order's pre-check feature, for the operating cost estimate, where the organisation has the calculator. */
    suspend fun estimateOperatingCost(job: JobRecord, features: DataAvailability): JobFeature? {
        if (!features.hasCalculator()) return null
        val fid = serviceOrders.getOrderStatus(job.orgNum, job.orderId).preCheckGlobalId
        return JobFeature(fid, "").takeIf { fid.isNotEmpty() }
    }

    /** Opens a shortcut's page, or exports the job as a zip file into the app's exports folder. */
    suspend fun handle(action: NavigationAction) {
        when (action) {
            is ExportAction -> events.send(action.startDestination)
            is NavigateTo -> events.send(action.destination)
            is ZipFileSource -> {
                val bytes = serviceOrders.exportServiceOrder(action.db, action.jobId)
                val file = storage.resolveFile("exports" + File.separator + action.zipName)
                file.parentFile.mkdirs()
                file.writeBytes(bytes.toByteArray())
                messages.showInfo(ResourceProvider().getString(PageStrings.exportedTo, file.path))
            }
            else -> Unit
        }
    }
}

/** Whether the organisation shows who its jobs are assigned to. */
suspend fun AffiliationService.shouldShowAffiliation(orgNum: String): Boolean =
    contractorOrders.shouldShowAssignmentAffiliation(orgNum)

/** The order's instructions (its comment) and contact (its contractor). */
suspend fun AffiliationService.loadAffiliation(orgNum: String, orderId: String): AffiliationInfo? =
    contractorOrders.getContractorOrderSearchResultRow(orgNum, orderId)?.contractorOrder?.let {
        AffiliationInfo(instructions = it.comment, contact = it.contractor.name)
    }

/** The order's title; "" when it cannot be loaded. */
fun AffiliationService.observeAffiliationName(orgNum: String, orderId: String): Flow<String> = observe(orgNum, orderId)

/** The affiliation shown on the page, and whether it is still loading. */
data class JobMenuState(val loading: Boolean, val affiliation: AffiliationInfo? = null)

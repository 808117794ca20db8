package no.callelor.feltlogger.datasources.location

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import no.callelor.common.ProductionStatus
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.RemoteOrigin
import no.callelor.common.model.Success
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.remote.ConfigStore
import no.callelor.feltlogger.datasources.remote.PbReportService
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel

/** The production reported on the machine's orders, as the job list and volume screens read it. */
class LocationStore(private val reports: PbReportService, private val collections: ConfigStore) {
    /** Loading, then the order's production status or the error that stopped it. */
    fun observeProductionStatus(orgNum: String, orderId: String): Flow<ModelResult<ProductionStatus>> = flow {
        emit(LoadingState)
        emit(
            try {
                Success(reports.productionStatus(orgNum, orderId, cached = true))
            } catch (e: Exception) {
                ErrorResult(e)
            }
        )
    }

    /** The server's last reports of the order, read now and again whenever the core reports a change of their state. */
    fun observeVolumeReport(job: JobRecord): Flow<ModelResult<VolumeReportViewModel>> =
        collections.watchCollection(job.orderId, "VolumeReport") { flowOf(Unit) }
            .map<Unit, ModelResult<VolumeReportViewModel>> { Success(reports.pbVolumeReport(job.orgNum, job.orderId, false, null), RemoteOrigin) }
            .catch { emit(ErrorResult(it)) }

    /** Whether the core holds a volume report of the order (the order can be reported on). */
    fun observeHasReport(orgNum: String, orderId: String): Flow<Boolean> =
        flow { emit(reports.pbVolumeReport(orgNum, orderId, false, null).let { true }) }.catch { emit(false) }

    private val marked = MutableStateFlow<Set<Pair<String, String>>>(emptySet())

    /** The deliveries whose volume was reported while the app ran, as (job, delivery). */
    val reported: StateFlow<Set<Pair<String, String>>> = marked

    fun markReported(jobId: String, deliveryId: String) = marked.update { it + (jobId to deliveryId) }

    companion object {
        const val FLAGS = 0
    }
}

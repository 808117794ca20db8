/*
 * Builds a live JobStatus flow for one organization and order. An unsupported organization yields
 * Unknown, and a blocked sync status yields NoAccess. Otherwise the first job for the order is
 * combined with its production status and signing status. Each stage pairs distinctUntilChanged
 * with flatMapLatest, so an inner flow restarts only when its key changes, and the stale flow is
 * cancelled. For supported organizations, Loading is emitted first, any upstream exception becomes
 * a logged Error, and resolveStatus turns each combined snapshot into one status.
 */
package no.callelor.feltlogger.features.job.clientselection.status

import no.callelor.common.Logger as Log
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import no.callelor.common.GetOrderStatusResponse
import no.callelor.common.ProductionStatus
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feltlogger.datasources.location.LocationStore
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource
import no.callelor.feltlogger.datasources.skogdata.job.JobSource
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.job.dto.JobDto
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.datasources.targets.SourceState
import no.callelor.feltlogger.deviation.LocationSource

@OptIn(ExperimentalCoroutinesApi::class)
class JobStatusRepository(
    private val jobRepository: LocationSource,
    private val jobSource: JobSource,
    private val workReportSource: LocationStore,
    private val jobStatusSource: SkogJobSource,
    private val jobSyncer: OrderStatusDataSource,
    private val formValidator: FormEngine,
    private val orderDataSource: SyncSettingsDataSource,
) {

    private val repositoryName = "JobStatusRepository"

    /**
     * Observe the status of the job for the given organization and order.
     *
     * @param orgNum the organization number
     * @param orderId the order id
     */
    fun observeStatus(orgNum: String, orderId: String): Flow<JobStatus> {
        // Unsupported organizations get a single Unknown and never subscribe to the sync source.
        if (!formValidator.isSupported(orgNum)) {
            return flowOf(JobStatus.Unknown)
        }
        return orderDataSource
            .observeOrderDataSyncStatus(orgNum, orderId)
            .map { it.accessBlocked }
            .distinctUntilChanged()
            .flatMapLatest { accessBlocked ->
                if (accessBlocked) {
                    flowOf(JobStatus.NoAccess)
                } else observeJobStatus(orgNum, orderId)
            }
            .onStart { emit(JobStatus.Loading) }
            .catch {
                Log.e(repositoryName, "Error in status flow", it)
                emit(JobStatus.Error)
            }
    }

    /**
     * Only the first job for the order counts; an empty list gives Unknown, and an equal JobDbSlim
     * does not restart combineStatus.
     */
    private fun observeJobStatus(orgNum: String, orderId: String): Flow<JobStatus> {
        return jobStatusSource
            .observeJobs(orderId, orgNum)
            .map { it.firstOrNull() }
            .distinctUntilChanged()
            .flatMapLatest { job ->
                if (job == null) {
                    flowOf(JobStatus.Unknown)
                } else combineStatus(orgNum, orderId, job)
            }
    }

    /**
     * Wait until we have the remote job list, then fetch the jobs for the ids in that list.
     *
     * @return flow with the jobs fetched for the order
     */
    private fun fetchRemoteJobs(orgNum: String, orderId: String): Flow<JobDto> {
        return IdListFlow(jobRepository.observeRemoteJobs(orgNum, orderId))
            .distinctUntilChanged()
            .flatMapLatest { idList -> jobSource.fetchJobs(orgNum, orderId, idList) }
    }

    /**
     * combine emits only after both sources have emitted once, then on each change of either,
     * using the latest value of the other; job stays fixed for this flow.
     */
    private fun combineStatus(orgNum: String, orderId: String, job: JobDbSlim): Flow<JobStatus> {
        return workReportSource
            .observeProductionStatus(orgNum, orderId)
            .combine(jobSyncer.observeOrderStatus(orgNum, orderId)) { productionStatus, orderStatus ->
                resolveStatus(job, productionStatus, orderStatus)
            }
    }

    /**
     * Derives the status of a job from its service type, the role of the client and the signing state of the order.
     */
    private fun resolveStatus(
        job: JobDbSlim,
        productionStatus: ModelResult<ProductionStatus>,
        orderStatus: GetOrderStatusResponse?,
    ): JobStatus = when (productionStatus) {
        is ErrorResult -> JobStatus.Error
        LoadingState -> JobStatus.Loading
        is Success -> {
            val status = productionStatus.data
            // A null orderStatus makes every signing check false, so only job flags and production
            // data decide.
            if (job.serviceType == SourceState.ProducedAndForwarded) {
                // The first matching branch wins; for example, a Harvester with allProduced true,
                // allForwarded false and productionReportSigned false gets
                // WaitForWorkReportSignProduction, not ForwardReady.
                when {
                    status.noProduction -> JobStatus.NoProduction
                    job.role == ItemStatus.Harvester && !job.allProduced && !job.allForwarded ->
                        JobStatus.ProductionOngoing
                    job.role == ItemStatus.Harvester && orderStatus?.productionReportSigned == false ->
                        JobStatus.WaitForWorkReportSignProduction
                    job.role == ItemStatus.Harvester && job.allProduced && !job.allForwarded ->
                        JobStatus.ForwardReady
                    // Done needs both reports signed and applies to any role once no Harvester
                    // branch above matched.
                    orderStatus?.productionReportSigned == true && orderStatus.forwardReportSigned ->
                        JobStatus.Done
                    job.role == ItemStatus.Forwarder && orderStatus?.workOrderSigned == false ->
                        JobStatus.WaitForWorkOrderSign
                    // noForwarding applies to any role, but only after the Harvester, Done and
                    // work order checks.
                    status.noForwarding -> JobStatus.NoForwarding
                    job.role == ItemStatus.Forwarder && !job.allForwarded -> JobStatus.ForwardOngoing
                    job.role == ItemStatus.Forwarder && orderStatus?.forwardReportSigned == false ->
                        JobStatus.WaitForWorkReportSignForward
                    else -> JobStatus.Unknown
                }
            } else if (job.serviceType == SourceState.Produced) {
                when {
                    // A signed production report gives Done even when allProduced is false.
                    orderStatus?.productionReportSigned == true -> JobStatus.Done
                    job.allProduced -> JobStatus.ProductionDone
                    else -> JobStatus.ProductionOngoing
                }
            } else if (job.serviceType == SourceState.Forwarded) {
                when {
                    orderStatus?.forwardReportSigned == true -> JobStatus.Done
                    // A signed forward report wins over noForwarding.
                    status.noForwarding -> JobStatus.NoForwarding
                    job.allForwarded -> JobStatus.ForwardDone
                    else -> JobStatus.ForwardOngoing
                }
            } else {
                // Any other service type falls through to Unknown.
                JobStatus.Unknown
            }
        }
    }
}

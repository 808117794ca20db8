/*
 * Builds per-order reactive streams for map state, reports, order status and the job form by
 * joining many injected sources. Each public observe method takes an org number and order id and
 * merges source flows with combine, which emits only after every input has emitted once, then
 * again on any change. Parts that depend on item status or job status are rebuilt through
 * flatMapLatest, which cancels the previous inner subscription when a new status arrives. The
 * order-state stream nests the private helpers, and it and the reports stream collect upstream on
 * Dispatchers.IO.
 */
package no.callelor.feltlogger.flow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import no.callelor.feature.map.features.MapFeatures
import no.callelor.feltlogger.datasources.forwarder.ForwarderStore
import no.callelor.feltlogger.datasources.remote.GoSource
import no.callelor.feltlogger.datasources.harvest.HarvestStore
import no.callelor.feltlogger.datasources.legacy.LegacyStore
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.datasources.map.MapSource
import no.callelor.feltlogger.datasources.map.cache.MapCache
import no.callelor.feltlogger.datasources.map.repository.MapRepository
import no.callelor.feltlogger.datasources.skogdata.job.JobRemote
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.report.SkogdataReportSource
import no.callelor.feltlogger.datasources.skogdata.status.SkogdataStatusSource
import no.callelor.feltlogger.datasources.submission.SubmissionQueue
import no.callelor.feltlogger.datasources.vsysid.VsysIDContractorActivation
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.domain.job.status.JobStatusFlows
import no.callelor.feltlogger.features.job.form.FormMapSelection
import no.callelor.feltlogger.features.job.form.state.JobFormState
import no.callelor.feltlogger.features.job.pickclient.PickClientSource
import no.callelor.library.map.source.local.MapWrapperSource

@OptIn(ExperimentalCoroutinesApi::class)
class OrderRepository(
    private val remoteOrders: SkogJobSource,
    private val skogdataCache: SkogdataReportSource,
    private val legacyStore: LegacyStore,
    private val sessionClock: MapWrapperSource,
    private val jobSource: OrderStatusDataSource,
    private val submissionQueue: SubmissionQueue,
    private val jobStatusFlows: JobStatusFlows,
    private val orderStatus: SkogdataStatusSource,
    private val jobRepository: JobRemote,
    private val mapSource: MapSource,
    private val mapCache: MapCache,
    private val mapFeatures: MapFeatures,
    private val mapRepository: MapRepository,
    internal val vsysIdSource: VsysIdSessionDataSource,
    internal val vsysIdCache: VsysIDContractorActivation,
    private val pickClient: PickClientSource,
    private val harvestStore: HarvestStore,
    private val forwarderStore: ForwarderStore,
    private val goSource: GoSource
) {

    /**
     * Features are reduced to their active value before combining; mapRepository takes orderId
     * before orgNum, unlike the map source call above it.
     */
    fun observeMapState(orgNum: String, orderId: String): Flow<MapState> =
        combine(
            mapCache.observe(),
            mapFeatures.observeFeatures().map { features -> features.active },
            mapSource.observeMap(orgNum, orderId),
            mapRepository.observeMapState(orderId, orgNum)
        ) { cache, features, map, state ->
            MapState(cache, features, map, state)
        }

    /**
     * The lambda names its inputs in source order but hands them to JobDataWrapper as active org
     * number, map wrapper, reports, job record; flowOn moves collection of all four sources onto
     * the IO dispatcher.
     */
    fun observeReports(orgNum: String, orderId: String): Flow<JobDataWrapper> =
        combine(
            skogdataCache.observeReports(orgNum, orderId),
            legacyStore.observeOrgNum(),
            sessionClock.observe().labeled("fileToReportUIFlow"),
            remoteOrders.observeJobRecord()
        ) { pickupLocations, activeOrgNum, mapWrapper, item ->
            JobDataWrapper(activeOrgNum, mapWrapper, pickupLocations, item)
        }.flowOn(Dispatchers.IO)

    /**
     * Item status is deduplicated first, so a repeated equal status does not cancel and restart
     * the five inner flows. The logged-in flag is true when orgNum is in the merged session and
     * picked-client set, while vsysIdCache.isActivated is read afresh on each combined emission
     * rather than observed.
     */
    fun observeOrderState(orgNum: String, orderId: String): Flow<JobStatusWrapper> =
        remoteOrders.observeItemStatus(orderId, orgNum)
            .distinctUntilChanged()
            .flatMapLatest { itemStatus ->
                combine(
                    observeJobStatus(orderId, orgNum),
                    jobSource.observeOrderStatus(orgNum, orderId),
                    observeSubmissions(orgNum, orderId, itemStatus),
                    jobStatusFlows.observeProgress(orderId, orgNum),
                    observeLoggedInClients()
                ) { jobStatus, orderState, submissions, progress, clientState ->
                    JobStatusWrapper(
                        jobStatus,
                        orderState,
                        submissions,
                        progress,
                        orgNum in clientState.loggedInOrgNums,
                        vsysIdCache.isActivated(orgNum),
                        clientState.legacyRows
                    )
                }
            }
            .flowOn(Dispatchers.IO)

    /**
     * Here deduplication comes after the switch: a repeated status still resubscribes to the form
     * source, but consecutive equal form states reach collectors once.
     */
    fun observeJobForm(orgNum: String, orderId: String): Flow<JobFormState> =
        remoteOrders.observeItemStatus(orderId, orgNum)
            .flatMapLatest { itemStatus ->
                jobRepository.observeForm(orgNum, orderId, itemStatus)
            }
            .distinctUntilChanged()

    fun updateMapSelection(orgNum: String, orderId: String, selection: FormMapSelection) =
        mapRepository.updateSelection(orgNum, orderId, selection)

    /**
     * Job status is deduplicated before switching, so the harvest subscription is replaced only
     * when the status value changes.
     */
    private fun observeJobStatus(orderId: String, orgNum: String) =
        jobStatusFlows.observeStatus(orgNum, orderId)
            .distinctUntilChanged()
            .flatMapLatest { status ->
                harvestStore.observeHarvest(orgNum, orderId, status)
            }

    /**
     * Emits null first, so the combine in observeOrderState is not held back waiting on queue and
     * load sources; after that, each distinct summary of the three inputs.
     */
    private fun observeSubmissions(orgNum: String, orderId: String, itemStatus: ItemStatus): Flow<SubmissionSummary?> {
        // Only emptiness matters: three queued entries and one both give true.
        val queued = submissionQueue.observeQueued(orgNum, orderId)
            .map { entries -> entries.isNotEmpty() }
        // The boolean flag is true only for harvester items.
        val machineQueued = submissionQueue.observeMachineQueue(itemStatus == ItemStatus.Harvester, orgNum, orderId)
        // Forwarder loads are only followed for forwarder jobs
        val forwarderLoads = if (itemStatus == ItemStatus.Forwarder) {
            // Equal consecutive forwarder ids are dropped, so the loads subscription stays open
            // until the active forwarder changes; a change cancels the old loads flow and opens
            // one for the new id.
            forwarderStore.observe(orgNum)
                .map { forwarder -> forwarder.activeForwarderId }
                .distinctUntilChanged()
                .flatMapLatest { forwarderId ->
                    goSource.observeLoads(orgNum, orderId, forwarderId)
                }
        } else {
            // A single null lets combine emit for other job kinds; combine keeps that value after
            // this flow completes.
            flowOf(null)
        }
        // The onStart type argument widens the flow to nullable so the initial null fits.
        return combine(queued, machineQueued, forwarderLoads) { hasQueued, machine, loads ->
            SubmissionSummary(itemStatus, hasQueued, machine, loads)
        }
            .onStart<SubmissionSummary?> { emit(null) }
            .distinctUntilChanged()
    }

    /**
     * Session and picked-client org numbers merge as a set union, so {A} plus {A, B} gives {A, B}.
     */
    private fun observeLoggedInClients() =
        combine(
            orderStatus.observeLegacyRows(),
            vsysIdSource.observeLoggedInOrgNums(),
            pickClient.observeClientOrgNums()
        ) { legacyRows, sessionOrgNums, clientOrgNums ->
            LoggedInClientState(legacyRows, sessionOrgNums + clientOrgNums)
        }
}

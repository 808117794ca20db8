package no.callelor.feltlogger.domain.jobs

import app.resources.Res
import app.resources.warmUpJobCacheFailed
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import no.callelor.common.ContractorOrderReference
import no.callelor.common.Logger
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.cache.warmup.warmUpCache
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.map.tiles.MapDisplay
import no.callelor.feltlogger.datasources.remote.GoRepository
import no.callelor.feltlogger.datasources.remote.MeasuringTicketsDataSource
import no.callelor.feltlogger.datasources.remote.VolumeService
import no.callelor.feltlogger.datasources.skogdata.downgrade.WreckAndDowngradeService
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.job.order.AddJob
import no.callelor.feltlogger.viewmodels.VolumeType

/**
 * Takes a contractor order found in the search on as a job of this machine, and then warms the
 * core's cache of the job's data ([warmUpCache]): each kind of data the organisation has enabled is
 * asked for through the call that kind's page uses.
 */
class JobFetcher(
    val skogJobSource: SkogJobSource,
    val cacheSource: CacheSource,
    val resourceProvider: ResourceProvider,
    private val keyFigures: GoRepository,
    private val tickets: MeasuringTicketsDataSource,
    private val volumes: VolumeService,
    private val wreckAndDowngrade: WreckAndDowngradeService,
    private val mapDisplay: MapDisplay,
    private val messages: MapLayerRepository,
    private val runner: CoroutineRunner,
) {
    val tag = "CacheWarmer"

    /**
     * Enables the order in the core and keeps it with its production flags among the machine's
     * jobs, under the client, order number and supplier its folder is named by; then warms its
     * data in the background (the next intent of the job list does not cancel it), and shows the
     * kinds that could not be loaded.
     */
    suspend fun addJob(job: AddJob) {
        val core = skogJobSource.goApi
        core.enableSkogdataOrder(job.orderId, job.orgNum)
        val client = try {
            core.getLoggedInOrganisationClientsJSON().firstOrNull { it.endpoint.orgNum == job.orgNum }?.endpoint
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(tag, "Client of ${job.orgNum} not found: ${e.message}")
            null
        }
        skogJobSource.assignmentStore.save(
            JobRecord(
                orgNum = job.orgNum,
                orderId = job.orderId,
                title = job.originalSupplierName,
                subtitle = job.message ?: job.ownershipMark,
                clientName = client?.clientName.orEmpty(),
                originalSupplierName = job.originalSupplierName,
                orderNum = job.orderNum,
                allProduced = job.everythingProduced,
                allForwarded = job.everythingDeliveredToRoad,
                serviceOrderId = job.serviceOrderId,
                ioNumber = job.connectedTradeOrderNum,
            )
        )
        runner.launch {
            val failed = try {
                coroutineScope { warmUpCache(this@JobFetcher, job.orderId, job.orgNum) }
            } catch (e: Exception) {
                return@launch Logger.warn(tag, "Warm up of ${job.orderId} failed: ${e.message}")
            }
            if (failed.isNotEmpty()) messages.showMessage(resourceProvider.resolve(Res.string.warmUpJobCacheFailed), failed)
        }
    }

    /** The key figures (their page's call). */
    fun loadThisWeekAsync(scope: CoroutineScope, orderId: ContractorOrderReference, jobToken: String, orderTs: String) =
        load(scope, "key figures", jobToken, orderTs) {
            val orderNum = skogJobSource.findJob(orderId.contractorOrderId, orderId.orgNum)?.orderNum?.toString()
            keyFigures.loadKeyFigures(orderId.orgNum, orderId.contractorOrderId, orderNum, cached = false)
        }

    /** The volume overview with the machine's reports waiting to be sent (its page's call). */
    fun loadVhWaitingAsync(scope: CoroutineScope, orderId: ContractorOrderReference, jobToken: String) =
        load(scope, "volume overview", jobToken) { volumes.fetchVolumeOverview(orderId.orgNum, orderId.contractorOrderId, false) }

    /** The produced volume's history, each report by its user (its page's call). */
    fun loadHistoryAsync(scope: CoroutineScope, orderId: ContractorOrderReference, jobToken: String) =
        load(scope, "volume history", jobToken) {
            volumes.fetchVolumeHistory(orderId.orgNum, orderId.contractorOrderId, VolumeType.VOLUME_TYPE_PRODUCED, false)
        }

    /** The measurement tickets (their page's call). */
    fun loadMachineAsync(scope: CoroutineScope, orderId: ContractorOrderReference, orderTs: String) =
        load(scope, "measurement tickets", orderId.contractorOrderId, orderTs) {
            tickets.measuringTickets(orderId.orgNum, orderId.contractorOrderId, cached = false)
        }

    /** The wrecked and downgraded volume, current and legacy reports (the page's calls). */
    fun loadAlternativesAsync(scope: CoroutineScope, orderId: ContractorOrderReference, orderTs: Double) =
        load(scope, "wreck and downgrade", orderId.contractorOrderId, orderTs.toString()) {
            wreckAndDowngrade.sendWreckAndDowngrade(orderId.orgNum, orderId.contractorOrderId)
        }

    /** The order's map (the map page's call). */
    fun loadOverlapAsync(scope: CoroutineScope, orderId: ContractorOrderReference, jobToken: String) =
        load(scope, "map", jobToken) { mapDisplay.mapSource.loadMapViewModel(orderId.orgNum, orderId.contractorOrderId) }

    /** Runs [call] in [scope]; the answer tells whether it succeeded. */
    private fun load(scope: CoroutineScope, kind: String, job: String, orderTs: String = "", call: suspend () -> Any?): Deferred<Boolean> =
        scope.async {
            Logger.log(tag, "Warm up $kind of $job" + if (orderTs.isEmpty()) "" else ", synchronised $orderTs")
            try {
                call()
                true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.warn(tag, "Warm up $kind of $job failed: ${e.message}")
                false
            }
        }
}

/*
 * Serves forwarded-load data for one trip and organization by merging change signals into Unit
 * trigger flows and handing each trigger with a fetch block to fetchAfter or fetchOnChange, which
 * call VolumeService. The change signals are store collection watches, stem-point sync,
 * connectivity and queued submissions. Volume histories are built lazily per trip, organization
 * and VolumeType through candidateCache. The stores, pending count and loading flag are created
 * once per instance and handed out by getters, so every caller of one data source shares them.
 */
package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import no.callelor.common.Logger
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ModelResult
import no.callelor.feltlogger.datasources.remote.ConfigStore
import no.callelor.feltlogger.datasources.remote.VolumeService
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.runner.CoroutineRunner
import no.callelor.feltlogger.datasources.stempoints.LocationStore
import no.callelor.feltlogger.viewmodels.CreateForwardedLoadRequest
import no.callelor.feltlogger.viewmodel.ForwardedLoadCandidates
import no.callelor.feltlogger.viewmodels.ForwardedLoadSummary
import no.callelor.feltlogger.viewmodels.PBVolumeHistory
import no.callelor.feltlogger.viewmodels.VolumeOverview
import no.callelor.feltlogger.viewmodel.VolumeType
import no.callelor.library.feature.common.datasource.CommonDataSource
import no.callelor.library.feature.common.shouldRethrow

/**
 * coroutineRunner is not kept as a field; it is only read once to give candidateCache its scope.
 */
class ForwardedLoadDataSource(
    private val stemPointStore: LocationStore,
    private val submissionWriter: VolumeService,
    private val stemsSource: ConfigStore,
    private val featureSource: CommonDataSource,
    private val submissionQueue: EventFlow,
    coroutineRunner: CoroutineRunner,
) {
    private val stateHolder = VolumeHistoryStore()
    private val eventChannel = SnapshotStore()
    private val tag = "ForwardedLoadDataSource"
    /**
     * Starts as null rather than zero, so an unset count can be told apart from a count of zero.
     */
    private val pendingCount = OwnedStateFlow<Int?>(null)
    private val loading = OwnedStateFlow(false)

    /**
     * The key Triple(tripId, orgNum, VolumeType) is destructured in the lambda, so loadAll("t1",
     * "123", type) twice asks candidateCache for the same key instead of calling
     * buildCandidatesFlow with new arguments.
     */
    private val candidateCache = KeyedSharedFlows<Triple<String, String, VolumeType>, ModelResult<PBVolumeHistory>>(
        coroutineRunner.scope(),
    ) { (tripId, orgNum, historyType) ->
        buildCandidatesFlow(
            tripId = tripId,
            currentTripOrgNum = orgNum,
            history = historyType,
        )
    }

    fun getStateHolder() = stateHolder

    fun getEventChannel() = eventChannel

    /**
     * Both getters return the same OwnedStateFlow instances held here, not copies.
     */
    fun getPendingCount(): OwnedStateFlow<Int?> = pendingCount

    fun getLoading(): OwnedStateFlow<Boolean> = loading

    /**
     * The `Stems` document for [orgNum]. A blank document yields null; a failed
     * read is logged and yields null too, unless the exception must be rethrown.
     */
    suspend fun fetchStems(orgNum: String): String? =
        try {
            stemsSource.read("Stems", orgNum).takeIf(String::isNotBlank)
        } catch (e: Exception) {
            // The rethrow check runs before logging, so an exception that is rethrown is never
            // logged here.
            if (e.shouldRethrow()) throw e
            Logger.d(tag, "No stems collection for $orgNum: ${e.message}")
            null
        }

    /**
     * Both collection watches map each change to Unit and internetEnabledChanges is mapped to
     * Unit, so all four sources look alike to fetchAfter as one merged trigger.
     */
    fun loadOverview(
        tripId: String,
        orgNum: String,
    ): Flow<ModelResult<VolumeOverview>> =
        fetchAfter(
            combineFlows(
                "overview",
                stemsSource.watchCollection(tripId, "ForwardedLoad") { flowOf(Unit) },
                stemsSource.watchCollection(tripId, "ForwardedLoadSubmission") { flowOf(Unit) },
                stemPointStore.syncStemPoints(tripId, orgNum),
                featureSource.connectivity().internetEnabledChanges().map { },
            ),
        ) {
            // Wrapping the suspend call in flow { } means overview runs only when fetchAfter
            // collects the block, not when loadOverview is called.
            flow {
                emit(submissionWriter.overview(tripId, orgNum))
            }
        }

    /**
     * Only the Stems collection triggers here, so changes to forwarded loads or submissions do not
     * trigger a new hasStemPoints check.
     */
    fun loadStemPoints(
        tripId: String,
        orgNum: String,
    ): Flow<ModelResult<Boolean>> =
        fetchAfter(
            combineFlows(
                "stem points",
                stemsSource.watchCollection(tripId, "Stems") { flowOf(Unit) },
            ),
        ) {
            flow {
                emit(submissionWriter.hasStemPoints(tripId, orgNum))
            }
        }

    /**
     * Emits at most one overview and has no change trigger; the handler given to withTimeout only
     * logs the exception message.
     */
    fun observeOverview(
        tripId: String,
        orgNum: String,
    ): Flow<VolumeOverview> =
        flow {
            emit(submissionWriter.currentOverview(tripId, orgNum))
        }.withTimeout { _, e -> Logger.d(tag, "Failed to load overview: ${e.message}") }

    /**
     * targetSpecies is not part of any trigger; it only goes to the candidates call.
     */
    fun loadCandidates(
        tripId: String,
        currentTripOrgNum: String,
        targetSpecies: String,
    ): Flow<ModelResult<ForwardedLoadCandidates>> =
        fetchAfter(
            combineFlows(
                "candidates",
                stemsSource.watchCollection(tripId, "Stems") { flowOf(Unit) },
                stemsSource.watchCollection(tripId, "ForwardedLoad") { flowOf(Unit) },
            ),
        ) {
            flow {
                emit(submissionWriter.candidates(tripId, currentTripOrgNum, targetSpecies))
            }
        }

    /**
     * name is used only in the log message, to tell the callers' timeouts or failures apart.
     */
    private fun combineFlows(
        name: String,
        vararg flows: Flow<Unit>,
    ): Flow<Unit> = merge(*flows).withTimeout { _, e -> Logger.d(tag, "Failed to fetch $name: ${e.message}") }

    /** Shared volume history for the given trip, organization and type. */
    fun loadAll(
        tripId: String,
        orgNum: String,
        species: VolumeType,
    ): Flow<ModelResult<PBVolumeHistory>> = candidateCache[Triple(tripId, orgNum, species)]

    /**
     * Passes the request straight to VolumeService and changes no state held by this class.
     */
    suspend fun saveForward(request: CreateForwardedLoadRequest): ForwardedLoadSummary = submissionWriter.createForwardedLoad(request)

    /**
     * Factory for candidateCache; the flow it returns is what loadAll hands out for that key.
     */
    private fun buildCandidatesFlow(
        tripId: String,
        currentTripOrgNum: String,
        history: VolumeType,
    ): Flow<ModelResult<PBVolumeHistory>> {
        val stemPoints =
            stemPointStore.observeStemPoints(
                tripId,
                currentTripOrgNum,
            )
        val logs =
            stemsSource.watchCollection(tripId, "ForwardedLoad") { flowOf(Unit) }

        val submissions =
            stemsSource.watchCollection(tripId, "ForwardedLoadSubmission") { flowOf(Unit) }
        // Uses connectivity() itself mapped to Unit, unlike loadOverview, which uses
        // internetEnabledChanges().
        val internetEnabled =
            featureSource.connectivity()
                .map { }
        // Queued submissions for this trip and organization
        val queueSize =
            submissionQueue
                .getEvents()
                .map { it.forwardedLoad() }
                .filter { it.matches(tripId, currentTripOrgNum) }
                .map { }

        // Five Unit sources are merged, so an emission from any one of them is a trigger for
        // fetchOnChange.
        val sources =
            merge(stemPoints, logs, submissions, internetEnabled, queueSize)
                .withTimeout { _, e -> Logger.d(tag, "Failed to fetch source data: ${e.message}") }

        // catch logs a failed history fetch and emits it as an error result; the flow then ends.
        return sources
            .fetchOnChange(featureSource::connectivity) {
                submissionWriter.history(tripId, currentTripOrgNum, history)
            }.catch { e ->
                Logger.d(tag, "Failed to derive candidates: ${e.message}")
                // The exception itself is wrapped, so collectors get the cause and not just the
                // logged message.
                emit(ErrorResult(e))
            }
    }

    companion object
}

package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import no.callelor.common.Logger
import no.callelor.common.model.Resource
import no.callelor.common.model.client.ResourceProvider
import no.callelor.common.model.event.EventBus
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.clients.ClientRepository
import no.callelor.feltlogger.datasources.map.control.JobMapRequest
import no.callelor.feltlogger.datasources.map.control.MapController
import no.callelor.feltlogger.datasources.remainingtasks.RemainingTasksDataSource
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationService
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.domain.jobs.JobFetcher
import no.callelor.feltlogger.domain.jobs.tasks.TaskRepository
import no.callelor.feltlogger.features.job.pickclient.OrganizationClientPicker
import no.callelor.feltlogger.features.job.order.AddJob
import no.callelor.feltlogger.features.job.order.Clear
import no.callelor.feltlogger.features.job.order.ClientLoginState
import no.callelor.feltlogger.features.job.order.ContractorOrderSubmission
import no.callelor.feltlogger.features.job.order.JobAction
import no.callelor.feltlogger.features.job.pickjob.model.JobListMode
import no.callelor.feltlogger.features.job.order.NavigateTo
import no.callelor.feltlogger.features.job.order.PickFilter
import no.callelor.feltlogger.features.job.order.PickJob
import no.callelor.feltlogger.features.job.order.PickStatusFilter
import no.callelor.feltlogger.features.job.order.ResetSearchAndShowUserJobs
import no.callelor.feltlogger.features.job.order.Search
import no.callelor.feltlogger.features.job.pickjob.model.StatusFilter
import no.callelor.feltlogger.features.job.clientselection.status.JobStatusRepository
import no.callelor.feltlogger.features.job.remainingtasks.model.NoRemainingTasks
import no.callelor.feltlogger.features.job.remainingtasks.model.RemainingTasksLoaded
import no.callelor.feltlogger.features.main.events.JobPickedEvent
import no.callelor.feltlogger.features.settings.settings.SettingsInteractor
import no.callelor.library.items.LibraryItemStore

class PickJobRepository(private val jobs: ContractorOrderSubmission,
                        private val eventBus: EventBus,
                        private val fetcher: JobFetcher,
                        private val forestJobs: SkogJobSource,
                        private val mapClient: MapController,
                        private val prefs: ClientRepository,
                        private val forestStore: AffiliationService,
                        private val forestSource: UserRepository,
                        private val settings: SettingsInteractor,
                        private val timer: LibraryItemStore,
                        private val gpsSource: SettingsStore,
                        private val jobStatus: JobStatusRepository,
                        private val taskRepository: TaskRepository,
                        private val dbAccess: CacheSource,
                        private val tileSource: RemainingTasksDataSource,
                        private val session: ResourceProvider,
                        private val connectivity: VsysIdSessionDataSource,
                        private val pickClient: OrganizationClientPicker) {

    private val tag = "PickJobRepository"
    private val jobState = MutableStateFlow<JobSourceSnapshot>(IdleSnapshot)
    /**
     * This holds the organization number chosen by PickFilter, not typed text. The typed query
     * lives in SearchSnapshot.
     */
    private val searchQuery = MutableStateFlow("")
    private val filterFlow = MutableStateFlow(StatusFilter.All)

    /**
     * flatMapLatest cancels the job observation for the previous client list whenever a new list
     * arrives. flowOn(Dispatchers.IO) moves only the upstream work; catch sits after it, so the
     * error is emitted in the collector's context. After an error the flow completes, and no
     * further updates arrive.
     */
    fun observeJobs(): Flow<Resource<ClientLoginState>> =
        session.observeClients()
            .flatMapLatest { clients -> observeClientJobs(clients) }
            .flowOn(Dispatchers.IO)
            .catch { error ->
                Logger.debug(tag, "Failed to observe jobs: ${error.message}")
                emit(Resource.Error(error))
            }

    /**
     * combine emits only after all three sources have emitted at least once. Each call builds a
     * separate combination.
     */
    private fun observeFilters(): Flow<ClientSelections> =
        combine(
            forestSource.observeOrganizations(),
            connectivity.observeSession(),
            pickClient.getSelectionState(),
            ::ClientSelections
        ).distinctUntilChanged()
            .onEach { selections -> Logger.debug(tag, "Client selections: $selections") }

    suspend fun handleIntent(intent: JobAction) {
        Logger.debug(tag, "Intent: $intent")
        when (intent) {
            is NavigateTo -> {
                // State is reset before the destination is posted, so coming back shows the idle
                // list without the old search.
                resetState()
                eventBus.post(intent.destination)
            }
            is Search -> {
                // A new search resets the organization and status filters, so results are never
                // narrowed by an earlier pick.
                jobState.emit(SearchSnapshot(intent.query))
                searchQuery.emit("")
                filterFlow.emit(StatusFilter.All)
            }
            is Clear -> {
                jobState.emit(SearchSnapshot(""))
                searchQuery.emit("")
                filterFlow.emit(StatusFilter.All)
            }
            is ResetSearchAndShowUserJobs -> resetState()
            is AddJob -> withContext(Dispatchers.IO) { fetcher.addJob(intent) }
            is PickFilter -> searchQuery.emit(intent.client.organizationNumber)
            is PickStatusFilter -> filterFlow.emit(intent.filter)
            is PickJob -> deleteJob(intent)
        }
    }

    private suspend fun resetState() {
        jobState.emit(IdleSnapshot)
        searchQuery.emit("")
        filterFlow.emit(StatusFilter.All)
    }

    /**
     * The steps run in order. If pickJob throws, the map is not opened and JobPickedEvent is not
     * posted.
     */
    private suspend fun deleteJob(pick: PickJob) {
        forestJobs.pickJob(pick.organizationNumber, pick.orderId)
        updateMap(pick.organizationNumber, pick.orderId)
        eventBus.post(JobPickedEvent)
    }

    private suspend fun updateMap(orgNum: String, orderId: String) {
        mapClient.open(JobMapRequest(orderId, orgNum))
    }

    /**
     * distinctUntilChanged keeps identical settings from restarting the whole filter chain. Any
     * real change rebuilds it from observeFilters.
     */
    private fun observeClientJobs(clients: List<Any>): Flow<Resource<ClientLoginState>> =
        gpsSource.observeChanges()
            .distinctUntilChanged()
            .flatMapLatest { settings ->
                observeFilters()
                    .map { selections -> mergeSelections(clients, selections) }
                    .flatMapLatest { visibleClients -> applyFilter(JobListMode(settings, visibleClients)) }
            }

    /**
     * distinctUntilChanged on the triple skips reloading tasks when nothing changed. flatMapLatest
     * cancels an older task lookup when jobs or affiliation change. A non-null affiliation is what
     * turns the remaining-task lookup on.
     */
    private fun loadForest(orgNum: String): Flow<Any> =
        combine(
            forestJobs.observeJobs(orgNum),
            observeAffiliation(observeFilters(), orgNum, forestStore::getAffiliation)
        ) { jobs, affiliation -> Triple(orgNum, jobs, affiliation) }
            .distinctUntilChanged()
            .flatMapLatest { (org, jobs, affiliation) ->
                loadIfNeeded(org, affiliation != null).map { tasks -> jobs to tasks }
            }
            .distinctUntilChanged()

    // Remaining tasks are only looked up when an organization is known and requested
    private fun loadIfNeeded(orgNum: String?, force: Boolean): Flow<Any> =
        if (orgNum != null && force) {
            // onStart emits NoRemainingTasks first, so the jobs/tasks pair has a value before the
            // lookup answers. catch turns a failed lookup into NoRemainingTasks rather than an
            // error for the job list.
            tileSource.observeRemainingTasks(orgNum)
                .map<_, Any> { tasks -> RemainingTasksLoaded(tasks) }
                .onStart { emit(NoRemainingTasks) }
                .catch { error ->
                    Logger.debug(tag, "Failed to load remaining tasks: ${error.message}")
                    emit(NoRemainingTasks)
                }
        } else {
            flowOf(NoRemainingTasks)
        }

    /**
     * This is a cold flow, so each collection submits again. A collector sees Loading first, then
     * either Success with the submit result or Error. A failure never escapes the flow.
     */
    private fun syncJob(orgNum: String, orderId: String): Flow<Resource<Any>> =
        flow<Resource<Any>> { emit(Resource.Success(jobs.submit(orgNum, orderId))) }
            .onStart { emit(Resource.Loading) }
            .catch { error ->
                Logger.debug(tag, "Failed to sync job $orderId: ${error.message}")
                emit(Resource.Error(error))
            }

    /**
     * Idle and other non-search snapshots search with an empty query.
     */
    private fun applyFilter(filter: JobListMode): Flow<Resource<ClientLoginState>> =
        jobState.flatMapLatest { snapshot ->
            applySearch(if (snapshot is SearchSnapshot) snapshot.query else "", filter)
        }

    /**
     * Both inputs are StateFlows with initial values, so this emits at once. Any change to the
     * organization or status re-queries jobStatus and cancels the previous query.
     */
    private fun applySearch(query: String, filter: JobListMode): Flow<Resource<ClientLoginState>> =
        combine(searchQuery, filterFlow) { orgNum, status -> orgNum to status }
            .flatMapLatest { (orgNum, status) -> jobStatus.observeJobs(query, orgNum, status, filter) }

    /**
     * Clients are matched against the combined organization numbers from memberships, affiliations
     * and picked clients.
     */
    private fun mergeSelections(list: List<Any>, selections: ClientSelections): List<Any> =
        filterByOrganizations(
            list,
            selections.organizationNumbers + selections.affiliatedOrganizationNumbers +
                selections.clients.map { it.organizationNumber }
        )
}

/*
 * Turns the logged-in clients, the client picker's choice and the list's search and filter state
 * into a stream of job-list states, and carries out the list's user actions. Data goes from
 * observeJobs through observeClientJobs, observeFilters and mergeSelections to applyFilter and
 * applySearch, then to JobStatusRepository.observeJobs and jobsData, which build either a summary
 * of the machine's jobs or a search result. The three MutableStateFlow fields are the shared
 * state: handleIntent writes them, and the flow chain reads them through flatMapLatest, so each
 * write restarts only the inner flows that depend on it. The private extension functions near the
 * end give the injected sources the calls this chain uses.
 */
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
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource as RemainingTasksDataSource
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationService
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.domain.jobs.JobFetcher
import no.callelor.feltlogger.domain.jobs.tasks.TaskRepository
import no.callelor.feltlogger.datasources.settings.SettingsStore as OrganizationClientPicker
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
import no.callelor.feltlogger.datasources.settings.SettingsStore as SettingsInteractor
import no.callelor.library.items.LibraryItemStore
import no.callelor.feltlogger.features.navigation2.MapBackStack
import kotlinx.coroutines.flow.mapNotNull
import no.callelor.feltlogger.datasources.map.control.open
import no.callelor.common.RemainingTask
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.common.model.item.Client
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.features.destinations.NewClientDestination
import no.callelor.feltlogger.features.job.order.JobsData
import no.callelor.feltlogger.features.job.order.NoClientLoggedIn
import no.callelor.feltlogger.features.job.order.PickJobRepositoryModel
import no.callelor.feltlogger.features.job.order.client
import no.callelor.feltlogger.features.job.order.organizationNumber
import app.resources.AppStrings
import app.resources.ResourceEnvironment
import java.io.File
import no.callelor.common.ControlFileReminder
import no.callelor.feltlogger.datasources.controlfiles.local.ModelDataSource
import no.callelor.feltlogger.datasources.remote.ControlFileReminderCheck
import no.callelor.feltlogger.datasources.remote.NotesStore
import no.callelor.feltlogger.app.data.prefs.PrefKeys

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
                        private val pickClient: OrganizationClientPicker,
                        private val mapWorkflow: MapBackStack,
                        private val controlFiles: PrefKeys) {

    private val tag = "PickJobRepository"
    /**
     * Picks the list's mode: IdleSnapshot shows the chosen client's jobs on this machine, and
     * SearchSnapshot holds the search text used for the order search.
     */
    private val jobState = MutableStateFlow<JobSourceSnapshot>(IdleSnapshot)
    /**
     * Holds an organization number, not search text: PickFilter writes the picked client's number
     * here, and applySearch passes it on as the team of the order search; an empty string is the
     * reset value.
     */
    private val searchQuery = MutableStateFlow("")
    /**
     * The status filter of the order search, which every reset puts back to StatusFilter.All.
     */
    private val filterFlow = MutableStateFlow(StatusFilter.All)

    /**
     * Errors anywhere in the chain reach the catch below, which emits one Resource.Error and then
     * ends the flow, so later source changes are not delivered after a failure. Because flowOn
     * applies to everything upstream, the file reads and source calls in the chain run on
     * Dispatchers.IO.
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
     * combine emits only after each of its three sources has emitted once. observeSession starts
     * with an empty set and turns its errors into one, so a session that is missing or failing
     * never holds the selections back. In getSelectionState, a picked number is kept only while it
     * is among the login organizations or the session's organizations: picked "123" with logins
     * ["456"] and an empty session gives an empty list.
     */
    private fun observeFilters(): Flow<ClientSelections> =
        combine(
            forestSource.observeOrganizations(),
            connectivity.observeSession(),
            pickClient.getSelectionState(),
            ::ClientSelections
        ).distinctUntilChanged()
            .onEach { selections -> Logger.debug(tag, "Client selections: $selections") }

    /**
     * Each branch only writes the state flows or calls a source; the list updates itself because
     * applyFilter and applySearch restart on those writes.
     */
    suspend fun handleIntent(intent: JobAction) {
        Logger.debug(tag, "Intent: $intent")
        when (intent) {
            is NavigateTo -> {
                // The list goes back to the idle state before the destination event is posted.
                resetState()
                eventBus.post(intent.destination)
            }
            is Search -> {
                // A new search always starts with no team and all statuses, whatever was picked
                // during the previous search.
                jobState.emit(SearchSnapshot(intent.query))
                searchQuery.emit("")
                filterFlow.emit(StatusFilter.All)
            }
            is Clear -> {
                // Unlike ResetSearchAndShowUserJobs, this stays in search mode and only empties
                // the query, so the search view stays open.
                jobState.emit(SearchSnapshot(""))
                searchQuery.emit("")
                filterFlow.emit(StatusFilter.All)
            }
            is ResetSearchAndShowUserJobs -> resetState()
            is AddJob -> withContext(Dispatchers.IO) { fetcher.addJob(intent) }
            is PickFilter -> searchQuery.emit(intent.client.organizationNumber)
            is PickStatusFilter -> filterFlow.emit(intent.filter.status?.filter ?: StatusFilter.All)
            is PickJob -> deleteJob(intent)
        }
    }

    /**
     * Puts all three state flows back to their starting values, which switches the list back to
     * the machine's jobs.
     */
    private suspend fun resetState() {
        jobState.emit(IdleSnapshot)
        searchQuery.emit("")
        filterFlow.emit(StatusFilter.All)
    }

    /**
     * Despite its name, this picks the job: it becomes the current job, the map moves to it, and
     * JobPickedEvent tells listeners, in that order.
     */
    private suspend fun deleteJob(pick: PickJob) {
        forestJobs.pickJob(pick.organizationNumber, pick.orderId)
        updateMap(pick.organizationNumber, pick.orderId)
        eventBus.post(JobPickedEvent)
    }

    private suspend fun updateMap(orgNum: String, orderId: String) {
        // The map's steps take the picked order before its map opens, so the map edits started
        // for it (a remaining task added or edited) are for the order the map shows.
        mapWorkflow.updateOrder(orgNum, orderId)
        mapClient.open(JobMapRequest(orderId, orgNum))
    }

    /**
     * A change of the chosen client cancels the whole inner chain and builds it again. For
     * example, switching from client A to client B drops A's filters and job flows before B's
     * start.
     */
    private fun observeClientJobs(clients: List<Any>): Flow<Resource<ClientLoginState>> =
        gpsSource.observeChanges()
            .distinctUntilChanged()
            .flatMapLatest { settings ->
                observeFilters()
                    .map { selections -> mergeSelections(clients, selections) }
                    .flatMapLatest { visibleClients -> applyFilter(JobListMode(settings, visibleClients)) }
            }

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

    private fun syncJob(orgNum: String, orderId: String): Flow<Resource<Any>> =
        flow<Resource<Any>> { emit(Resource.Success(jobs.submit(orgNum, orderId))) }
            .onStart { emit(Resource.Loading) }
            .catch { error ->
                Logger.debug(tag, "Failed to sync job $orderId: ${error.message}")
                emit(Resource.Error(error))
            }

    /**
     * Outside a search the query is "", so applySearch always gets a string. A change between idle
     * and search rebuilds applySearch and with it the searching flag read in
     * JobStatusRepository.observeJobs.
     */
    private fun applyFilter(filter: JobListMode): Flow<Resource<ClientLoginState>> =
        jobState.flatMapLatest { snapshot ->
            applySearch(if (snapshot is SearchSnapshot) snapshot.query else "", filter)
        }

    /**
     * The query is fixed for each built flow, while changes to the team or the status restart only
     * the job lookup below.
     */
    private fun applySearch(query: String, filter: JobListMode): Flow<Resource<ClientLoginState>> =
        combine(searchQuery, filterFlow) { orgNum, status -> orgNum to status }
            .flatMapLatest { (orgNum, status) -> jobStatus.observeJobs(query, orgNum, status, filter) }

    /**
     * Keeps the clients whose organization appears among the login organizations, the session's
     * organizations or the picked client's number; the three lists are simply joined, so a number
     * may appear more than once.
     */
    private fun mergeSelections(list: List<Any>, selections: ClientSelections): List<Any> =
        filterByOrganizations(
            list,
            selections.organizationNumbers + selections.affiliatedOrganizationNumbers +
                selections.clients.map { it.organizationNumber }
        )

    companion object {
        /** The flags the job list's view model needs of it. */
        const val REQUIRED_FLAGS = 0
    }

    /** The builder of the job list's states. */
    fun assembler(): ContractorOrderSubmission = jobs

    // The sources' calls under the names this repository uses. They are members so that they
    // reach its sources.

    /** The logged-in clients, as they load. */
    private fun ResourceProvider.observeClients(): Flow<List<Any>> =
        prefs.clientUpdates.mapNotNull { (it as? Success)?.data }

    /** The organisation numbers of the clients logged in to with a user name and password, as they log in and out. */
    private fun UserRepository.observeOrganizations(): Flow<List<String>> =
        getUsersFlow().map { users -> users.map { it.orgNum } }

    /** The VSYS-ID organisations of the session; none until the session is known or without one. */
    private fun VsysIdSessionDataSource.observeSession(): Flow<Set<String>> =
        observeOrgs().onStart { emit(emptySet()) }.catch { emit(emptySet()) }

    /** The client picked in the client picker, while it is logged in (with its user name and password or through the VSYS-ID session). */
    private fun OrganizationClientPicker.getSelectionState(): Flow<List<PickedClient>> =
        combine(selectedClientOrgNumFlow, forestSource.observeOrganizations(), connectivity.observeSession()) { picked, orgs, session ->
            listOfNotNull(picked?.takeIf { it in orgs || it in session }).map(::PickedClient)
        }

    /** The settings the job list depends on: the chosen client. */
    private fun SettingsStore.observeChanges(): Flow<String?> = selectedClientOrgNumFlow

    /** Makes the order the current job, on this machine and in the core. */
    private suspend fun SkogJobSource.pickJob(orgNum: String, orderId: String) {
        // The job is stored on this machine first, then reported to the core as the current job.
        assignmentStore.currentJob = getJob(orderId, orgNum)
        goApi.setCurrentJob(orderId, orgNum)
    }

    /** The machine's jobs of [orgNum]. */
    private fun SkogJobSource.observeJobs(orgNum: String): Flow<List<JobRecord>> =
        assignmentStore.all.map { jobs -> jobs.filter { it.orgNum == orgNum } }

    /** The open remaining tasks of [orgNum]'s active orders. */
    private fun RemainingTasksDataSource.observeRemainingTasks(orgNum: String): Flow<List<RemainingTask>> =
        flow { emit(getRemainingTasksForActiveOrders().filter { it.contractorOrder?.orgNum == orgNum }) }

    /**
     * The core's answer whether [orgNum] is to be reminded of a new control measurement, asked of
     * the control file last uploaded (an empty one while none is), and again each time a control-file
     * report of [orgNum] is kept (after an upload).
     */
    private fun UserRepository.observe(orgNum: String): Flow<ControlFileReminder> = controlFiles.observeReportSettings().map { it.filter { r -> r.orgNum == orgNum } }.distinctUntilChanged().map {
        // The reminder's source file is used only if it exists as a regular file. Otherwise the
        // check below gets empty bytes and an empty name.
        val file = ModelDataSource(gpsSource.appConfig).reminderSourcePath()?.let(::File)?.takeIf { it.isFile }
        // The check is built and invoked for each distinct change in the report settings of
        // orgNum, so a new upload of a control-file report asks the core again.
        ControlFileReminderCheck(NotesStore(forestJobs.goApi.api), file?.readBytes() ?: ByteArray(0), file?.name.orEmpty(), orgNum)()
    }

    /** Enables the order's SkogData data in the core; the result tells whether it is enabled. */
    private suspend fun ContractorOrderSubmission.submit(orgNum: String, orderId: String): Boolean =
        forestJobs.goApi.enableSkogdataOrder(orderId, orgNum)

    /**
     * The job list for [mode]'s clients: the chosen client's jobs on this machine, or, while a
     * search is open, its orders found for [query] in [team] with [status].
     */
    private fun JobStatusRepository.observeJobs(
        query: String,
        team: String,
        status: StatusFilter,
        mode: JobListMode,
    ): Flow<Resource<ClientLoginState>> {
        // The client is the one whose id equals the chosen organization number, otherwise the
        // first visible client. With ids ["123", "987"] and a choice of "987" it is 987; with no
        // choice or an unknown one it is 123. With no clients the list shows the not-logged-in
        // state.
        val clients = mode.visibleClients.filterIsInstance<Client>()
        val client = clients.firstOrNull { it.id == mode.settings } ?: clients.firstOrNull()
            ?: return flow { emit(Resource.Success(noClientLoggedIn())) }
        // Read once when this flow is built. It stays correct because applyFilter rebuilds the
        // flow on every change of jobState.
        val searching = jobState.value is SearchSnapshot
        // The client's id is used as its organization number by all three sources. The combined
        // flow waits for the first value of the jobs, the cache features and the control-file
        // reminder before any list state goes out.
        return combine(forestJobs.observeJobs(client.id), dbAccess.observe(client.id), forestSource.observe(client.id), ::Triple)
            .flatMapLatest { (records, features, reminder) ->
                jobsData(records).flatMapLatest { data ->
                    val model = PickJobRepositoryModel(
                        clients.filterIsInstance<Client>(), records, data.jobStatus, emptyList(), timer.observe().value,
                        client, features, data.cacheDbSize, reminder, data.jobAffiliations, data.jobTitles, data.showAssignmentAffiliation,
                    )
                    // Outside a search, the list is the summary the assembler builds from the
                    // model.
                    if (!searching) {
                        flow<Resource<ClientLoginState>> { emit(Resource.Success(jobs.buildSummary(model))) }
                    } else {
                        // A failure to load the contractor departments becomes an ErrorResult
                        // instead of ending the flow, so search results still arrive without the
                        // team list.
                        combine(
                            forestStore.searchOrders(client.id, query, team, everythingProduced = true, everythingDeliveredToRoad = true),
                            flow<ModelResult<List<String>>> { emit(Success(forestStore.contractorOrders.getContractorDepartments(client.id))) }
                                .catch { emit(ErrorResult(it)) },
                        ) { items, teams -> Resource.Success(SearchFilterLambda(this@PickJobRepository, query, model, team, status)(items, teams)) }
                    }
                }
            }
    }

    /** Each job's status and title, in the jobs' order. */
    private fun JobStatusRepository.jobsData(records: List<JobRecord>): Flow<JobsData> {
        // With no jobs, one empty JobsData is returned directly, so the list still gets a value
        // without building any per-job flow.
        if (records.isEmpty()) return flowOf(JobsData(emptyList(), emptyList(), emptyList(), null, false))
        // Each job gets its own flow of status and title, keeping the order of records so the
        // results line up with the jobs.
        val flows = records.map { job ->
            combine(observeStatus(job.orgNum, job.orderId), forestStore.observe(job.orgNum, job.orderId)) { status, title ->
                TripleFactory(status, null, title)
            }
        }
        // The per-job flows are merged into one JobsData stream.
        return CombinedJobFlow(flows.toTypedArray(), null, false)
    }

    /**
     * Texts come from the app's string resources. The action opens the new-client destination, and
     * no badge is shown.
     */
    private suspend fun noClientLoggedIn(): ClientLoginState = NoClientLoggedIn(
        session.getString(AppStrings.getNoClientsLoggedIn(ResourceEnvironment)),
        session.getString(AppStrings.getLogin(ResourceEnvironment)),
        NavigateTo(NewClientDestination()),
        showBadge = false,
    )
}

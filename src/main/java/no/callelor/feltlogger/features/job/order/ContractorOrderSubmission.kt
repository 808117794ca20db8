/*
 * Turns repository snapshots of a job-picking screen into UI state objects for the job list, order
 * details, job searches, order searches, and error and message screens. Every text comes from one
 * `ResourceProvider`, reached through several alias properties. The class keeps no mutable state,
 * so calls may come in any order. The job list is always built by `buildResult`, which several
 * wrappers call again on each use. `FormEngine` supplies client icons and entry-type checks,
 * `ItemLoader` turns a job status into its item UI, and `ValueFormatter` formats the cache size.
 */
package no.callelor.feltlogger.features.job.order

import no.callelor.feltlogger.features.job.clientselection.data.ItemLoader
import no.callelor.feltlogger.util.format.ValueFormatter
import no.callelor.library.model.LibraryItem
import app.resources.ResourceEnvironment
import app.resources.Strings
import no.callelor.common.model.LoadedState
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feltlogger.datasources.go.dtos.SearchResultOrderItemDto
import no.callelor.feltlogger.datasources.targets.model.OrderState
import no.callelor.feltlogger.ui.order.model.ContractorOrderCard
import no.callelor.feltlogger.ui.NameAndValue
import resources.order_amount
import resources.order_comment
import resources.order_search_heading
import resources.order_status
import resources.order_volume
import no.callelor.common.model.client.Client
import no.callelor.common.model.client.ClientType
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.domain.api.model.status.LocationSource
import no.callelor.domain.api.model.status.text.result.LabelResult
import no.callelor.feltlogger.features.destinations.PickSkogDataClient
import resources.StringLookup
import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.ContentState
import no.callelor.common.model.Resource
import no.callelor.design.ui.components.feedback.alert.AlertLevel
import no.callelor.design.ui.components.feedback.alert.AlertUi
import no.callelor.feltlogger.features.job.clientselection.status.JobStatus
import no.callelor.feltlogger.features.destinations.Settings
import no.callelor.feltlogger.features.settings.settings.SettingsArguments
import no.callelor.feltlogger.plan.ByteSizeFormat
import no.callelor.feltlogger.ui.JobItemUiModel
import app.resources.AppStrings
import resources.affiliationLabel
import resources.authorizationNumberLabel
import resources.machineTeamLabel
import resources.noJobsMessage
import sharedresources.SharedStrings
import sharedresources.storedDataLabel
import resources.job_search_filter
import resources.job_search_no_filter
import resources.job_search_title
import commonstrings.ExportKeys
import commonstrings.KeyLocale
import commonstrings.ShareKeys
import no.callelor.common.model.ErrorState
import no.callelor.common.model.MessageState
import searchstrings.LocalEnv
import searchstrings.LocalizableStrings
import searchstrings.MessageStrings
import commonstrings.Res as CommonRes
import commonstrings.all
import no.callelor.common.model.DataState
import no.callelor.common.model.Loaded
import no.callelor.common.model.error
import no.callelor.common.model.isRefreshing
import no.callelor.common.model.source
import no.callelor.common.model.entry.Entry
import no.callelor.feltlogger.features.destinations.RemainingTasks
import no.callelor.feltlogger.features.job.remainingtasks.model.RemainingTasksFilter
import no.callelor.feltlogger.features.job.remainingtasks.model.remainingTasksText
import strings.Res
import strings.entry_format
import strings.entry_label
import strings.entry_title
import strings.everything_delivered_to_road
import strings.everything_produced
import strings.everything_produced_and_delivered_to_road
import strings.job_subtitle
import strings.job_title
import strings.order_subtitle
import strings.order_title
import strings.ready_for_startup
import no.callelor.feltlogger.features.job.order.state.ClientLoggedIn
import no.callelor.feltlogger.features.job.remainingtasks.RemainingTasksArguments
import resources.found
import resources.inOrder
import shared.ArrowRight
import shared.remainingTasks
import app.resources.PageStrings

/**
 * Holds only the four collaborators passed in, and never reassigns them, so one instance can serve
 * every screen build.
 */
class ContractorOrderSubmission(
    private val dataSource: ResourceProvider,
    private val formEngine: FormEngine,
    private val itemLoader: ItemLoader,
    private val formatter: ValueFormatter,
) {

    companion object

    // The builders' other names for the texts and the portal setup.
    private val textProvider: ResourceProvider get() = dataSource
    private val resourceProvider: ResourceProvider get() = dataSource
    private val resources: ResourceProvider get() = dataSource
    private val fe: FormEngine get() = formEngine

    /**
     * Looks up the format template and fills it with `message` as the only argument, so the
     * template should take exactly one placeholder.
     */
    suspend fun formatMessage(message: String): String {
        return dataSource.getString(Strings.formatTemplate(ResourceEnvironment)).format(message)
    }

    /**
     * Builds the job list screen. The title is the client's name, or the plain job title when
     * there is none. The job list comes from `buildResult`, and the last positional argument is
     * true while the library item is not fully ready.
     */
    suspend fun buildSummary(model: PickJobRepositoryModel): PickJobUiState {
        val entryText = formatEntryText(model.client)
        val item = createDisplayItem(model.client)
        val searchState: SearchState =
            NoneSearchState(dataSource.getString(Strings.searchLabel(ResourceEnvironment)))
        val jobUiModel = loadJobResult(model)
        return PickJobUiState(
            title = entryText,
            currentClient = item,
            searchState = searchState,
            userJobs = jobUiModel,
            model.library.isNotReady(),
        )
    }

    // True unless every flag of the item is set.
    fun LibraryItem.isNotReady(): Boolean =
        !(this.isAvailable() && isDownloaded() && isActive() && isEnabled())

    /**
     * Builds the order search screen for a work area. Each DTO becomes an `OrderListItem` that
     * pairs a display card with a flat copy of the order's data. The screen also gets the summary
     * text, the team filter, the selected IDs, the count of the user's jobs and a read-only flag.
     */
    suspend fun buildDetails(
        job: PickJobRepositoryModel,
        orders: List<SearchResultOrderItemDto>,
        searchText: String,
        filterKey: String,
        filterValues: List<String>,
        selection: SelectionRequest
    ): JobDetails {
        val title = loadTitle(job.area)
        val areaSummary = toAreaSummary(job.area)
        val heading = textProvider.getString(Res.string.order_search_heading)
        val filter = buildOptionGroup(filterKey, filterValues)
        val selectionState = loadSelection(selection)
        val sortOptions = loadSortOptions()
        val summary = buildSummaryText(orders, searchText, filterKey)

        val items = orders.map { dto ->
            val result = dto.searchResult
            val order = dto.contractorOrder
            // Unknown status codes fall back to ProducedAndForwarded
            val state = OrderState.values().firstOrNull { it.code == order.statusCode }
                ?: OrderState.ProducedAndForwarded
            // An order counts as selected when any of the job's selected orders has the same ID.
            val isSelected = job.selectedOrders.firstOrNull { it.orderId == order.id } != null

            val io = NameAndValue("IO", result.ioNumber)
            // The comment row is left out (null) when the order's comment is blank.
            val comment = NameAndValue(textProvider.getString(Res.string.order_comment), order.comment)
                .takeIf { order.comment.isNotBlank() }
            val contractorName = order.contractor.name.takeIf { it.isNotBlank() }
            val status = NameAndValue(
                textProvider.getString(Res.string.order_status),
                textProvider.getString(state.label)
            )
            // Volume and amount are only shown when the job asks for them and they have a value
            val volume = NameAndValue(textProvider.getString(Res.string.order_volume), result.volume)
                .takeIf { job.showsVolumes && it.value.isNotBlank() }
            val amount = NameAndValue(textProvider.getString(Res.string.order_amount), result.amount)
                .takeIf { job.showsVolumes && it.value.isNotBlank() }
            // The badge looks at the raw values, not at `showsVolumes`, so a badge can appear even
            // when the volume and amount rows are hidden. For example, volume "12" with a blank
            // amount gives the volumes-only label.
            val badge = resolveLabel(result.volume.isNotBlank(), result.amount.isNotBlank())

            val card = ContractorOrderCard(
                order.id,
                result.title,
                io,
                comment,
                contractorName,
                status,
                volume,
                amount,
                isSelected,
                badge
            )
            // The raw amount is kept next to the card, and the data copy keeps every order field,
            // including the status code, contractor and the cancelled and delivered flags, for use
            // after selection.
            OrderListItem(
                card,
                result.amount,
                ContractorOrderData(
                    order.id,
                    job.area!!.id,
                    result.title,
                    order.reference,
                    result.ioNumber,
                    order.comment,
                    order.statusCode,
                    order.contractor.id,
                    order.contractor.name,
                    order.isCancelled,
                    order.isDelivered
                )
            )
        }

        val content = OrderSearchContent(
            searchText,
            heading,
            filter,
            selectionState,
            sortOptions,
            LoadedState(OrderList(summary = summary, items = items))
        )
        // The last count is the number of jobs in `userJobsDb`. The screen is read-only for any
        // status other than 0.
        val loaded = loadOrders(job)
        return JobDetails(title, areaSummary, content, loaded, isReadOnly(job.status))
    }

    /**
     * Builds the client row for the header. It returns null when there is no client or the client
     * has no name. Tapping the row opens the client picker.
     */
    private fun createDisplayItem(client: Client?): ExportRow? {
        val org = client?.name() ?: return null
        // Initials of the name, leaving out the words "as" and "sa"
        val initials = client.name()
            .split(" ")
            .filterNot { it.lowercase() == "as" || it.lowercase() == "sa" }
            .joinToString("") { word -> word.firstOrNull()?.uppercase() ?: "" }
        // The icon lookup is told whether the client's type is `Skogdata`.
        return ExportRow(
            label = org,
            abbreviation = initials,
            iconUrl = formEngine.icon(client.id(), client.type() == ClientType.Skogdata),
            action = NavigateTo(PickSkogDataClient(false, true, false))
        )
    }

    /**
     * Picks one badge text. Both flags true gives the combined label, then volumes alone, then
     * price alone, and neither gives no badge.
     */
    private suspend fun resolveLabel(hasVolumes: Boolean, hasPrice: Boolean): LabelResult? =
        when {
            hasVolumes && hasPrice -> LabelResult(dataSource.getString(StringLookup.volumesAndPriceLabel(Strings)), LocationSource.Success)
            hasVolumes             -> LabelResult(dataSource.getString(StringLookup.volumesLabel(Strings)), LocationSource.Success)
            hasPrice               -> LabelResult(dataSource.getString(StringLookup.priceLabel(Strings)), LocationSource.Success)
            else                   -> null
        }

    /**
     * Builds the job list that the summary, search and error screens share. It keeps only the
     * stored jobs whose `b()` equals the current client's `a()`, adds an optional reminder alert
     * and a remaining-tasks card, and adds a header with the cache size.
     */
    private suspend fun buildResult(o: PickJobRepositoryModel): Resource<JobResultUiModel> {
        val clientId = o.currentClient?.a()
        // Only the jobs that belong to the currently selected client
        val jobs = o.userJobsDb.filter { it.b() == clientId }
        // With no matching jobs, or no current client, the result is a success that holds only the
        // no-jobs text, with no alert, header or cards.
        if (jobs.isEmpty() || clientId == null) {
            return ApiSuccess(dataSource.resolve(AppStrings.noJobsMessage))
        }

        // The reminder appears only when the DTO's `c()` is true. Its action opens settings with
        // the control file of this client highlighted.
        val reminder = o.controlFileReminderDto?.takeIf { it.c() }?.let {
            Alert(
                alertUI = AlertUi(title = it.d(), message = it.e(), level = AlertLevel.Caution),
                intent = NavigateTo(Settings(SettingsArguments(SettingsArguments.Highlight.ControlFile(clientId)))),
            )
        }
        // With a known cache size, the header reads "label (size)" using the formatter's byte-size
        // text. Without one, it shows the label alone.
        val headerText = o.cacheDbSize?.let {
            val label = dataSource.resolve(SharedStrings.storedDataLabel)
            val cacheSize = formatter.formatByteSize(it)
            "%s (%s)".format(label, cacheSize)
        } ?: dataSource.resolve(SharedStrings.storedDataLabel)
        val remainingJobs = buildRemainingTasks(o)
        // `i` indexes the filtered list, so the status, affiliation and title lists must follow
        // the same order. A missing index falls back to `Loading`, no affiliation, and the job's
        // own `e()` as title. An empty title string also falls back.
        val mapped = jobs.mapIndexed { i, job ->
            val status = o.jobStatusList.getOrNull(i) ?: JobStatus.Loading
            val affiliationInfo = o.jobAffiliations.getOrNull(i)
            val title = o.jobTitles.getOrNull(i)?.takeIf { it.isNotEmpty() } ?: job.e()
            // Each job card opens its job when tapped, and its subtitle is an empty string.
            JobItem(
                JobItemUiModel(
                    name = job.a(),
                    title = title,
                    ioNumber = NameAndValue("IO", job.f()),
                    authorizationNumber = NameAndValue(dataSource.resolve(AppStrings.authorizationNumberLabel), job.h())
                        .takeIf { job.h().isNotBlank() },
                    null,
                    null,
                    affiliation = affiliationInfo?.a()
                        ?.takeIf { o.showAssignmentAffiliation && it.isNotBlank() }
                        ?.let {
                            val label = dataSource.resolve(AppStrings.affiliationLabel)
                            NameAndValue(label, it)
                        },
                    machineTeam = affiliationInfo?.b()
                        ?.takeIf { o.showAssignmentAffiliation && it.isNotBlank() }
                        ?.let {
                            val label = dataSource.resolve(AppStrings.machineTeamLabel)
                            NameAndValue(label, it)
                        },
                    itemUi = itemLoader.load(status, clientId),
                ),
                "",
                OpenJob(job.a(), job.b(), title),
            )
        }
        return JobResultUiModel(
            alert = reminder,
            header = headerText,
            leadingCards = remainingJobs,
            jobs = mapped,
        ).let { ContentState(it) }
    }

    /**
     * Builds the job search screen. The team picker is hidden when `teams` is empty. The result
     * list is rebuilt through `buildResult`, so it shows the client's stored jobs, not new hits.
     */
    suspend fun buildSearchResult(
        model: PickJobRepositoryModel,
        query: String,
        teams: List<String>,
        team: String,
        scope: JobScope
    ): JobSearchResult {
        val clientName = clientName(model.client)
        val currentClient = toCurrentClient(model.client)
        val title = resourceProvider.getString(Res.string.job_search_title)
        val teamFilter = buildOptionGroup(team, teams)
        val scopeFilter = scopeFilter(scope)
        val filterOptions = loadFilterOptions()

        // Without any filter a fixed text is shown; otherwise the filter text is filled
        // with the scope, the team or the query, in that order of preference.
        val message = when {
            // Example: an empty query, an empty team and scope `All` give the fixed no-filter
            // text. Query "abc" with an empty team and scope `All` falls through to the last
            // branch, which puts "abc" into the filter text.
            query.isEmpty() && team.isEmpty() && scope == JobScope.All ->
                resourceProvider.getString(Res.string.job_search_no_filter)
            team.isNotEmpty() && scope != JobScope.All ->
                String.format(resourceProvider.getString(Res.string.job_search_filter), scopeFilter(scope))
            team.isNotEmpty() ->
                String.format(resourceProvider.getString(Res.string.job_search_filter), team)
            scope != JobScope.All ->
                String.format(resourceProvider.getString(Res.string.job_search_filter), scopeFilter(scope))
            else ->
                String.format(resourceProvider.getString(Res.string.job_search_filter), query)
        }

        val summary: SearchSummary = FilteredSearchSummary(
            query,
            title,
            teamFilter,
            scopeFilter,
            filterOptions,
            ApiSuccess(message)
        )
        val results = loadResults(model)
        return JobSearchResult(clientName, currentClient, summary, results, isAvailableOffline(model.library))
    }

    /**
     * Builds a header that holds only the export title text.
     */
    private suspend fun loadHeader(): OrderHeader {
        val title = dataSource.resolve(ExportKeys.title(KeyLocale))
        return OrderHeader(title)
    }
    /**
     * Builds the search screen in an error state. It keeps the thrown exception next to a generic
     * error text, so the UI can show the text and still use the cause. The job list and the
     * library flag are built as in the other screens.
     */
    suspend fun buildErrorResult(userid:String, cache: PickJobRepositoryModel, e: Throwable): ClientLoggedIn {
        return ClientLoggedIn(
            selectedClient = fetchClientName(cache.client),
            activeClient = createDisplayItem(cache.client),
            searchState = SearchingState(
                userId = userid,
                emptyText = dataSource.resolve(LocalizableStrings.emptyText(LocalEnv)),
                teamFilter = (TeamFilter),
                statusFilter = (StatusFilter),
                title = loadHeader(),
                data = ErrorState(
                    message = dataSource.resolve(ShareKeys.errorMessage(KeyLocale)),
                    throwable = e
                )
            ),
            organizationLogo = buildSummary3(cache),
            haveFields = isLibraryActive(cache.libraryItem)
        )
    }

    /**
     * Builds the search screen with a plain message instead of results. The text is chosen from
     * `userid` and `message`, as the branches below show.
     */
    suspend fun buildMessageResult(cache: PickJobRepositoryModel,userid: String, message: String): ClientLoggedIn {
        return ClientLoggedIn(
            selectedClient = fetchClientName(cache.client),
            activeClient = createDisplayItem(cache.client),
            searchState = SearchingState(
                userId = userid,
                emptyText = dataSource.resolve(LocalizableStrings.emptyText(LocalEnv)),
                teamFilter = (TeamFilter),
                statusFilter = (StatusFilter),
                title = loadHeader(),
                data = MessageState(
                    message = if (userid.isEmpty() && message.isEmpty()) {
                        // Used only when both `userid` and `message` are empty.
                        dataSource.resolve(MessageStrings.emptyQueryMessage(LocalEnv))
                    } else {
                        // The message takes precedence over the user id in the formatted text
                        if (message.isNotEmpty()) {
                            String.format(dataSource.resolve(MessageStrings.queryMessageFormat(LocalEnv)), message)
                        } else {
                            // Reached only when `message` is empty and `userid` is not. For
                            // example, user "u1" gives the query format filled with "u1".
                            String.format(dataSource.resolve(MessageStrings.queryMessageFormat(LocalEnv)), userid)
                        }
                    }
                )
            ),
            organizationLogo = buildSummary3(cache),
            haveFields = isLibraryActive(cache.libraryItem)
        )
    }

    // Title line, followed by the entry's text on a second line when an entry is given.
    private suspend fun entryText(entry: Entry?): String {
        val title = resources.getString(Res.string.entry_title)
        if (entry == null) {
            return title
        }
        // Entry types unknown to the form engine get "label text". Known types put the text into
        // the entry format template instead.
        val detail = if (!formEngine.isKnownType(entry.type)) {
            "%s %s".format(resources.getString(Res.string.entry_label), entry.text)
        } else {
            resources.getString(Res.string.entry_format).format(entry.text)
        }
        return "%s\n%s".format(title, detail)
    }

    suspend fun loadTitle(): String = resources.getString(Res.string.job_title)

    suspend fun loadSubtitle(): String = resources.getString(Res.string.job_subtitle)

    private suspend fun allTitle(): TitlePair =
        TitlePair(resources.getString(CommonRes.string.all), "")

    /**
     * Maps each progress filter to its display text. The `when` covers every value of the enum, so
     * adding a value without a branch will not compile.
     */
    private suspend fun filterLabel(filter: ProgressFilter): String = when (filter) {
        ProgressFilter.All -> resources.getString(CommonRes.string.all)
        ProgressFilter.ReadyForStartup -> resources.getString(Res.string.ready_for_startup)
        ProgressFilter.EverythingProduced -> resources.getString(Res.string.everything_produced)
        ProgressFilter.EverythingDeliveredToRoad -> resources.getString(Res.string.everything_delivered_to_road)
        ProgressFilter.EverythingProducedAndDeliveredToRoad ->
            resources.getString(Res.string.everything_produced_and_delivered_to_road)
    }

    /**
     * Builds one option per `ProgressFilter` value, in declaration order. `first` cannot fail
     * because the entries list every value.
     */
    private suspend fun filterSelection(selected: ProgressFilter): FilterSelection {
        val options = ProgressFilter.entries.map { FilterOption(filterLabel(it), it) }
        return FilterSelection(options.first { it.filter == selected }, options)
    }

    /**
     * The order header's field takes its data from the client picker. It is editable only when the
     * order's status is 0, the same rule that `isEditable` applies.
     */
    suspend fun orderHeader(order: JobOrder): OrderHeader {
        val title = resources.getString(Res.string.order_title)
        val subtitle = resources.getString(Res.string.order_subtitle)
        val source: FieldSource = DataSourceField(PickSkogDataClient())
        return OrderHeader(title, subtitle, source, isEditable(order.status))
    }

    // Puts the text for the given filter into the remaining-tasks rows, but only when
    // both the section and its content are loaded; otherwise the state is returned as is.
    suspend fun withRemainingTasks(
        state: DataState<JobContent>,
        filter: RemainingTasksFilter,
    ): DataState<JobContent> {
        // Each step unwraps one level: outer `Loaded`, then the task section, then inner `Loaded`,
        // then the job details. A miss at any level returns the input unchanged.
        val outer = state as? Loaded<*> ?: return state
        val section = outer.data as? TaskSection ?: return state
        val inner = section.content as? Loaded<*> ?: return state
        val details = inner.data as? JobDetails ?: return state
        val text = remainingTasksText(resources, filter)
        // Only rows whose input is a data-source field pointing at `RemainingTasks` get the new
        // text. All other rows are kept as they are.
        val rows = details.rows.map { row ->
            if ((row.input as? DataSourceField)?.source is RemainingTasks) row.copy(value = text) else row
        }
        // Both levels are rebuilt with their original source, refreshing flag and error, so only
        // the row values change.
        val updatedInner = Loaded(details.copy(rows = rows), inner.source, inner.isRefreshing, inner.error)
        return Loaded(section.copy(content = updatedInner), outer.source, outer.isRefreshing, outer.error)
    }

    /** The job list's title: the current client's name, or the plain title without one. */
    private suspend fun formatEntryText(client: Client?): String = client?.name ?: loadTitle()
    /**
     * These aliases all give the same text as `formatEntryText` and the same row as
     * `createDisplayItem`.
     */
    private suspend fun clientName(client: Client?): String = formatEntryText(client)
    private suspend fun fetchClientName(client: Client?): String = formatEntryText(client)
    private fun toCurrentClient(client: Client?): ExportRow? = createDisplayItem(client)

    /**
     * All three wrappers call `buildResult` again, so each use rebuilds the job list and looks up
     * its texts again.
     */
    private suspend fun loadJobResult(model: PickJobRepositoryModel): Resource<JobResultUiModel> = buildResult(model)
    private suspend fun loadResults(model: PickJobRepositoryModel): Resource<JobResultUiModel> = buildResult(model)
    private suspend fun buildSummary3(model: PickJobRepositoryModel): Resource<JobResultUiModel> = buildResult(model)

    /** The settings badge shows while one of the permissions the jobs need is missing. */
    private fun isAvailableOffline(library: LibraryItem): Boolean = library.isNotReady()
    /**
     * Returns the same not-ready value as `isAvailableOffline`: true while any library flag is
     * unset.
     */
    private fun isLibraryActive(library: LibraryItem): Boolean = library.isNotReady()

    /**
     * Builds a button whose text is the login string.
     */
    private suspend fun loadFilterOptions(): NewClientButton = NewClientButton(dataSource.getString(AppStrings.getLogin(ResourceEnvironment)))

    /** The teams to narrow a search to: every team first, then each team once. */
    private suspend fun buildOptionGroup(selected: String, teams: List<String>): TeamFilter {
        // With no teams, the picker is hidden completely.
        if (teams.isEmpty()) return TeamFilter.Hide
        val all = Team(dataSource.getString(CommonRes.string.all), "")
        // The "all" option has an empty filter, so an empty selection picks it. For example, teams
        // ["A", "B", "A"] with selection "B" give options [all, A, B] with B chosen. An unknown
        // selection falls back to "all".
        val options = listOf(all) + teams.distinct().map { Team(it, it) }
        return TeamFilter.Show(options.firstOrNull { it.filter == selected } ?: all, options)
    }

    /** The production statuses to narrow a search to, with [scope] chosen. */
    private suspend fun scopeFilter(scope: JobScope): StatusFilter {
        // Builds one status per progress filter, in declaration order. `first` throws when no
        // status matches the given scope.
        val statuses = ProgressFilter.entries.map { Status(filterLabel(it), it) }
        return StatusFilter.Show(statuses.first { it.filter == scope }, statuses)
    }

    /** A search that found no orders: the message, with the team and status pickers kept. */
    suspend fun buildOrderResult(
        data: PickJobRepositoryModel,
        query: String,
        teams: List<String>,
        teamFilter: String,
        statusFilter: ProgressFilter,
    ): ClientLoggedIn {
        // A status chip with no hits and no typed text says only that nothing was found.
        val message = if (query.isBlank()) dataSource.getString(PageStrings.noResults) else dataSource.getString(AppStrings.getNoSearchResultFor(ResourceEnvironment), query)
        // Builds the message screen first, passing the query in as the user ID, then replaces its
        // pickers and its search result.
        val result = buildMessageResult(data, query, message)
        val searching = result.searchState as Searching
        // The search result is set again to the same message text, and the team and status pickers
        // reflect the current filters.
        return result.copy(searchState = searching.copy(teamsPicker = buildOptionGroup(teamFilter, teams), productionStatusPicker = scopeFilter(statusFilter), searchResult = MessageState(message)))
    }

    /** A search's orders: one card each; an order already taken on this machine opens, any other is added. */
    suspend fun buildSubmission(
        data: PickJobRepositoryModel,
        rawItems: List<SearchResultOrderItemDto>,
        query: String,
        teamFilter: String,
        teams: List<String>,
        statusFilter: ProgressFilter,
    ): ClientLoggedIn {
        // With no current client, the organisation number is empty, so the check for added orders
        // compares against "".
        val orgNum = data.currentClient?.id.orEmpty()
        val jobs = rawItems.map { dto ->
            val order = dto.contractorOrder
            val result = dto.searchResult
            // An order counts as added when any stored job has both this organisation number and
            // this order ID.
            val added = data.userJobsDb.any { it.orgNum == orgNum && it.orderId == order.id }
            // Orders that are already added open their job. All others carry the full order data,
            // including the produced and delivered-to-road flags, so the job can be created from
            // them.
            val action: JobAction = if (added) PickJob(order.id, orgNum, result.title) else AddJob(
                order.id, orgNum, result.title, order.reference, result.ioNumber, order.comment,
                order.statusCode, order.orderNum, null, dto.status.produced, dto.status.deliveredToRoad,
            )
            JobItem(
                no.callelor.feltlogger.ui.JobItemUiModel(
                    order.id, result.title, NameAndValue("IO", result.ioNumber),
                    NameAndValue(dataSource.getString(Res.string.order_comment), order.comment).takeIf { order.comment.isNotBlank() },
                    order.contractor.name, null, null, null, added, null,
                ),
                order.contractor.name,
                action,
            )
        }
        // The header fills the "found" text with the number of cards, for example "3".
        val header = String.format(dataSource.getString(Strings.found), jobs.size.toString())
        // The result holds the search hits in the searching state, while the separate job list
        // still comes from `buildResult`.
        return ClientLoggedIn(
            formatEntryText(data.client),
            createDisplayItem(data.client),
            Searching(
                query,
                dataSource.getString(Strings.searchLabel(ResourceEnvironment)),
                buildOptionGroup(teamFilter, teams),
                scopeFilter(statusFilter),
                loadFilterOptions(),
                ContentState(JobResultUiModel(header = header, jobs = jobs)),
            ),
            buildResult(data),
            isAvailableOffline(data.library),
        )
    }

    /**
     * Gives at most one leading card. The list is empty when there is no current client or the
     * features object reports it is unavailable. The card opens remaining tasks for all of the
     * client's orders.
     */
    private suspend fun buildRemainingTasks(o: PickJobRepositoryModel): List<LeadingCard> {
        val client = o.currentClient ?: return emptyList()
        if (!o.features.isAvailable()) return emptyList()
        return listOf(
            LeadingCard(
                dataSource.getString(shared.ExportKeys.remainingTasks),
                null,
                shared.Icon.ArrowRight,
                NavigateTo(RemainingTasks(RemainingTasksArguments.AllForOrg(client.id))),
            )
        )
    }

    /**
     * Uses the area's name when there is one, otherwise the plain job title.
     */
    private suspend fun loadTitle(area: WorkArea?): String = area?.name ?: loadTitle()
    /**
     * Gives the area's order count as text, or "" when the area or its count is missing.
     */
    private fun toAreaSummary(area: WorkArea?): String = area?.orderCount?.toString().orEmpty()
    private fun loadSelection(selection: SelectionRequest): List<String> = selection.orderIds
    private fun loadSortOptions(): List<String> = emptyList()
    private fun loadOrders(job: PickJobRepositoryModel): Int = job.userJobsDb.size
    /**
     * `isReadOnly` and `isEditable` are exact opposites around status 0.
     */
    private fun isReadOnly(status: Int): Boolean = status != 0
    private fun isEditable(status: Int): Boolean = status == 0

    /**
     * Example: 3 orders, an empty filter key and search "pine" give the "found" text with "3", a
     * space, then the "in" text with "pine". A non-empty filter key takes the place of the search
     * text.
     */
    private suspend fun buildSummaryText(orders: List<SearchResultOrderItemDto>, searchText: String, filterKey: String): String =
        String.format(dataSource.getString(Strings.found), orders.size.toString()) +
            " " + String.format(dataSource.getString(Strings.inOrder), filterKey.ifEmpty { searchText })
}

/*
 * Maps the order submission's names onto the job list's models, so order code can use one set of
 * names while each value is built and read from the other. Type aliases rename the job list's
 * states. Functions named like types build those states by casting or forwarding their arguments.
 * Extension properties and functions expose fields of the repository model, records, library items
 * and string resources under the order side's names. Small data classes add the order search's own
 * models: contractor orders, their list and search content, detail rows and the work area.
 */
package no.callelor.feltlogger.features.job.order

import no.callelor.common.ControlFileReminder
import no.callelor.common.model.Resource
import no.callelor.common.model.item.Client
import no.callelor.feature.formengine.data.PortalResolver
import no.callelor.domain.api.model.status.text.result.LabelResult
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.features.destinations.NavDestination
import no.callelor.feltlogger.features.job.clientselection.status.JobStatus
import no.callelor.feltlogger.ui.NameAndValue
import no.callelor.library.model.LibraryItem
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import resources.StringLookup
import resources.job_search_filter
import resources.job_search_no_filter
import resources.job_search_title
import resources.order_amount
import resources.order_comment
import resources.order_search_heading
import resources.order_status
import resources.order_volume

// The job list's models under the names the order submission's builders use for them.

typealias PaneSlots = ClientLoginState
/**
 * The three aliases on these lines all name the pickjob model's StatusFilter, which is a different
 * type from the StatusFilter declared in this package.
 */
typealias FilterType = no.callelor.feltlogger.features.job.pickjob.model.StatusFilter
typealias ProgressFilter = no.callelor.feltlogger.features.job.pickjob.model.StatusFilter
typealias JobScope = no.callelor.feltlogger.features.job.pickjob.model.StatusFilter
typealias OpenJob = PickJob
/**
 * SearchState and SearchSummary are both FeatureCRoute, and JobSearchResult and PickJobUiState are
 * both ClientLoggedIn, so values pass between these names without conversion.
 */
typealias SearchState = FeatureCRoute
typealias NoneSearchState = None
typealias SearchSummary = FeatureCRoute
typealias FilteredSearchSummary = Searching
typealias JobSearchResult = ClientLoggedIn
/**
 * The OrderHeader function below shares this alias's name and returns the same NewClientButton
 * type, so a call to it reads like a constructor.
 */
typealias OrderHeader = NewClientButton
typealias PickJobUiState = ClientLoggedIn

/** The current client as the job list's header shows it: its name, initials and logo. */
data class ExportRow(
    val label: String,
    val abbreviation: String,
    val iconUrl: DrawableResource,
    val action: JobAction,
)

/**
 * A teamFilter that is not a TeamFilter becomes TeamFilter.Hide, and a statusFilter that is not
 * this package's StatusFilter becomes StatusFilter.Hide, so a wrong type gives "no filter" instead
 * of an error.
 */
fun SearchingState(
    userId: String,
    emptyText: String,
    teamFilter: Any,
    statusFilter: Any,
    title: NewClientButton,
    data: Resource<out JobResultUiModel>,
): Searching = Searching(
    userId,
    emptyText,
    teamFilter as? TeamFilter ?: TeamFilter.Hide,
    statusFilter as? StatusFilter ?: StatusFilter.Hide,
    title,
    data,
)

/** The header of an order: the button that adds a client, under the order's title. */
fun OrderHeader(title: String, subtitle: String, source: FieldSource, editable: Boolean): NewClientButton =
    NewClientButton(title, NavigateTo((source as DataSourceField).source))

/**
 * Every argument but the last is passed by position, in the same order it is declared here; itemUi
 * goes to the named status parameter.
 */
internal fun JobItemUiModel(
    name: String,
    title: String,
    ioNumber: NameAndValue,
    authorizationNumber: NameAndValue?,
    description: String?,
    serviceType: NameAndValue?,
    affiliation: NameAndValue?,
    machineTeam: NameAndValue?,
    itemUi: JobStatus?,
) = no.callelor.feltlogger.ui.JobItemUiModel(
    name, title, ioNumber, authorizationNumber, description, serviceType, affiliation, machineTeam, status = itemUi,
)

/** Where the value of a job detail row comes from. */
sealed interface FieldSource
/**
 * OrderHeader casts its source to this class, so any other FieldSource passed there throws a
 * ClassCastException.
 */
data class DataSourceField(val source: NavDestination) : FieldSource

/** One row of a job's details; [input] opens where its value is set. */
data class DetailRow(val label: String, val value: String, val input: FieldSource? = null)

/**
 * TaskSection and JobDetails both implement this interface.
 */
sealed interface JobContent

/** A section of the job's details loaded on its own. */
data class TaskSection(val content: Any?) : JobContent

data class JobOrder(val orderId: String, val status: Int)

data class TitlePair(val title: String, val subtitle: String)
/**
 * The filter is the pickjob StatusFilter, reached through the ProgressFilter alias.
 */
data class FilterOption(val label: String, val filter: ProgressFilter)
data class FilterSelection(val selected: FilterOption, val options: List<FilterOption>)

/** What the orders of a search area are narrowed to and sorted by. */
data class SelectionRequest(val orderIds: List<String> = emptyList(), val sortBy: String = "")

data class ContractorOrderData(
    val orderId: String,
    val areaId: String,
    val title: String,
    val reference: String,
    val ioNumber: String,
    val comment: String,
    val statusCode: Int,
    val contractorId: String,
    val contractorName: String,
    val isCancelled: Boolean,
    val isDelivered: Boolean,
)

/**
 * The card, the amount text and the raw order data travel together, so the raw order is still at
 * hand after the card is drawn.
 */
data class OrderListItem(val card: no.callelor.feltlogger.ui.order.model.ContractorOrderCard, val amount: String, val order: ContractorOrderData)
data class OrderList(val summary: String, val items: List<OrderListItem>)
/**
 * Only the orders sit inside a Resource; the search text, heading, filter, selection and sort
 * options are plain values.
 */
data class OrderSearchContent(
    val searchText: String,
    val heading: String,
    val filter: TeamFilter,
    val selection: List<String>,
    val sortOptions: List<String>,
    val orders: Resource<OrderList>,
)

/** The orders of a work area, as the area's order search shows them. */
data class JobDetails(
    val title: String,
    val areaSummary: String,
    val content: OrderSearchContent,
    val loaded: Int,
    val isReadOnly: Boolean,
    val rows: List<DetailRow> = emptyList(),
) : JobContent

/** The work area a job's orders are searched in. */
data class WorkArea(val id: String, val name: String, val orderCount: Int)

/**
 * client and currentTeam both return currentClient, and library and libraryItem both return
 * permissionDto.
 */
val PickJobRepositoryModel.client: Client? get() = currentClient
val PickJobRepositoryModel.library: LibraryItem get() = permissionDto
val PickJobRepositoryModel.libraryItem: LibraryItem get() = permissionDto
val PickJobRepositoryModel.currentTeam: Client? get() = currentClient
/**
 * For example, a current client with id "7" and name "North" and three stored jobs gives
 * WorkArea("7", "North", 3); with no current client the result is null.
 */
val PickJobRepositoryModel.area: WorkArea? get() = currentClient?.let { WorkArea(it.id, it.name, userJobsDb.size) }
/**
 * All of userJobsDb is returned, with no filter applied.
 */
val PickJobRepositoryModel.selectedOrders: List<JobRecord> get() = userJobsDb
val PickJobRepositoryModel.showsVolumes: Boolean get() = features.isAvailable()
/**
 * An enabled permission gives status 0, and any other gives 1.
 */
val PickJobRepositoryModel.status: Int get() = if (permissionDto.isEnabled) 0 else 1

val PickFilter.client: Team get() = team
/**
 * Returns the team's filter field as the organization number.
 */
val Team.organizationNumber: String get() = filter
val PickJob.organizationNumber: String get() = orgNum

/**
 * a() and id() both return the client's id.
 */
internal fun Client.a(): String = id
internal fun Client.id(): String = id
internal fun Client.name(): String = name
internal fun Client.type() = type

/** The client's logo in the job list header. */
internal fun PortalResolver.icon(orgNum: String, alternate: Boolean): DrawableResource = portalLogo(orgNum, alternate)

/** Whether the portal has a form of its own for entries of [type]. */
internal fun PortalResolver.isKnownType(type: String): Boolean = isKnownPortal(type)
internal fun JobRecord.a(): String = orderId
internal fun JobRecord.b(): String = orgNum
internal fun JobRecord.e(): String = title
internal fun JobRecord.f(): String = ioNumber
// The job record keeps no authorization number, so the row that shows one stays hidden.
internal fun JobRecord.h(): String = ""
/**
 * c() reports whether the user should be asked to perform a new control; d() and e() return the
 * reminder's title and message.
 */
internal fun ControlFileReminder.c(): Boolean = askUserToPerformNewControl
internal fun ControlFileReminder.d(): String = title
internal fun ControlFileReminder.e(): String = message

/**
 * Each of the first three reads a differently named flag: foreground location, location accuracy
 * and notification.
 */
internal fun LibraryItem.isAvailable(): Boolean = hasForegroundLocation()
internal fun LibraryItem.isDownloaded(): Boolean = hasLocationAccuracy()
internal fun LibraryItem.isActive(): Boolean = hasNotification()
internal fun LibraryItem.isEnabled(): Boolean = isEnabled

internal fun StringLookup.volumesAndPriceLabel(strings: app.resources.Strings): StringResource = volumesAndPriceLabel(resources.Strings)
internal fun StringLookup.volumesLabel(strings: app.resources.Strings): StringResource = volumesLabel(resources.Strings)
internal fun StringLookup.priceLabel(strings: app.resources.Strings): StringResource = priceLabel(resources.Strings)

/**
 * Each property on these lines returns the resources.Res string of the same name, so code written
 * against strings.Res gets the generated resources.
 */
internal val strings.Res.string.order_comment: StringResource get() = resources.Res.string.order_comment
internal val strings.Res.string.order_status: StringResource get() = resources.Res.string.order_status
internal val strings.Res.string.order_volume: StringResource get() = resources.Res.string.order_volume
internal val strings.Res.string.order_amount: StringResource get() = resources.Res.string.order_amount
internal val strings.Res.string.order_search_heading: StringResource get() = resources.Res.string.order_search_heading
internal val strings.Res.string.job_search_title: StringResource get() = resources.Res.string.job_search_title
internal val strings.Res.string.job_search_filter: StringResource get() = resources.Res.string.job_search_filter
internal val strings.Res.string.job_search_no_filter: StringResource get() = resources.Res.string.job_search_no_filter

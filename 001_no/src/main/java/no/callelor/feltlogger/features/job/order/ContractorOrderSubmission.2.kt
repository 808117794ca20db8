package no.callelor.feltlogger.features.job.order

import no.callelor.common.model.LoadedState
import no.callelor.common.model.text.StringProvider
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feltlogger.datasources.go.dtos.SearchResultOrderItemDto
import no.callelor.feltlogger.datasources.targets.model.OrderState
import no.callelor.feltlogger.ui.order.model.ContractorOrderCard
import no.callelor.feltlogger.ui.NameAndValue
import resources.Res
import resources.order_amount
import resources.order_comment
import resources.order_search_heading
import resources.order_status
import resources.order_volume

class ContractorOrderSubmission(private val textProvider: StringProvider, private val fe: FormEngine) {
    /**
     * Builds the job view with one list item per order, in the order given; an empty orders list
     * yields an empty item list.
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

        // job.area must be non-null whenever orders is non-empty, because each item dereferences
        // it with !! and would throw.
        val items = orders.map { dto ->
            val result = dto.searchResult
            val order = dto.contractorOrder
            // Unknown status codes fall back to ProducedAndForwarded
            val state = OrderState.values().firstOrNull { it.code == order.statusCode }
                ?: OrderState.ProducedAndForwarded
            // An order counts as selected when any selected entry has the same order id.
            val isSelected = job.selectedOrders.firstOrNull { it.orderId == order.id } != null

            val io = NameAndValue("IO", result.ioNumber)
            // Blank comments and contractor names become null rather than empty rows.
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
            val badge = resolveLabel(order.isDelivered, order.isCancelled)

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
            // The list item carries the raw result.amount even when the card hides the amount row.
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
        val loaded = loadOrders(job)
        // Read-only is decided from job.status alone, not from the orders.
        return JobDetails(title, areaSummary, content, loaded, isReadOnly(job.status))
    }
}

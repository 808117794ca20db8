package no.callelor.feltlogger.features.job.measurementticket.list.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.common.model.navigation.AppMessage
import no.callelor.design.components.model.table.TableUi
import no.callelor.feltlogger.datasources.remote.MeasuringTicketsDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.plan.ReportBuilder
import no.callelor.feltlogger.viewmodels.PBMeasurementTicketsViewModel

/** The measurement tickets of a job: their table, the ticket filters shown, and the one selected. */
data class MeasurementListItem(val table: TableUi?, val filters: List<String>, val selectedIndex: Int)

sealed class ListIntent

data class OpenDetailIntent(val event: AppMessage) : ListIntent()

object RefreshIntent : ListIntent()

/** Opens the ticket [ticketId]. */
data class ShowMessageIntent(val ticketId: String) : ListIntent()

data class SelectIndexIntent(val index: Int) : ListIntent()

/** The current job's measurement tickets through the native core, as the ticket list shows them. */
class MeasurementListDataSource(private val tickets: MeasuringTicketsDataSource, private val jobs: SkogJobSource, private val reportBuilder: ReportBuilder) {
    /** The tickets of order [filterString] ([sortIdentifier]: its title) of the current job's organisation. */
    fun observeTickets(filterString: String, sortIdentifier: String): Flow<ModelResult<PBMeasurementTicketsViewModel>> = flow {
        emit(LoadingState)
        val job = checkNotNull(jobs.currentJob()) { "No job for $sortIdentifier" }
        emit(runCatching { Success(tickets.measuringTickets(job.orgNum, filterString, cached = false)) }.getOrElse { ErrorResult(it) })
    }

    /**
     * The list; with [filterTicketIds] only the ticket filters holding one of those tickets. The
     * table holds the tickets of the filter at [selectedIndex] (all of them when none is there).
     */
    fun toListItem(tickets: ModelResult<PBMeasurementTicketsViewModel>, filterTicketIds: List<String>?, selectedIndex: Int): Resource<MeasurementListItem> = when (tickets) {
        is Success -> {
            val filters = tickets.data.filter.filter { filterTicketIds == null || it.ids.any(filterTicketIds::contains) }
            val shown = filters.getOrNull(selectedIndex)?.ids
            ContentState(
                MeasurementListItem(
                    tickets.data.dataTable?.let { table ->
                        if (shown == null) table
                        else table.copy(sections = table.sections.map { section -> section.copy(rows = section.rows.filter { it.singlePile?.product in shown }) }.filter { it.rows.isNotEmpty() })
                    }?.let(reportBuilder::buildReport),
                    filters.map { it.name },
                    selectedIndex,
                ),
            )
        }
        is ErrorResult -> ErrorState(tickets.message, tickets.exception)
        LoadingState -> LoadingState
    }
}

/*
 * Produces a flow of list items from job updates, a refresh counter and a selected index, and
 * handles list intents. observeTickets follows the latest job and re-observes its tickets each
 * time the refresh counter changes. It combines them with the selected index, and toListItem turns
 * each combination into a Resource. handleIntent either emits navigation events on the
 * EventChannel or writes to one of the two MutableStateFlows, so the observing flow reacts to it.
 */
package no.callelor.feltlogger.features.job.measurementticket.list

import kotlinx.coroutines.Dispatchers as ah
import no.callelor.util.a
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import no.callelor.common.Logger
import no.callelor.common.model.Resource
import no.callelor.common.model.events.EventChannel
import no.callelor.feltlogger.datasources.skogdata.ForestDataSource
import no.callelor.feltlogger.datasources.skogdata.cache.ForestDataCache
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.job.measurementticket.list.model.ListIntent
import no.callelor.feltlogger.features.job.measurementticket.list.model.MeasurementListDataSource
import no.callelor.feltlogger.features.job.measurementticket.list.model.MeasurementListItem
import no.callelor.feltlogger.features.job.measurementticket.list.model.OpenDetailIntent
import no.callelor.feltlogger.features.job.measurementticket.list.model.RefreshIntent
import no.callelor.feltlogger.features.job.measurementticket.list.model.SelectIndexIntent
import no.callelor.feltlogger.features.job.measurementticket.list.model.ShowMessageIntent
import no.callelor.feltlogger.features.destinations.MeasurementTicketDetails
import no.callelor.library.feature.common.datasource.CommonDataSource

class MeasurementListRepository(
    private val ticketSource: MeasurementListDataSource,
    private val featureStore: CommonDataSource,
    private val eventBus: EventChannel,
    private val skogdataSource: ForestDataSource,
    private val skogdataClient: ForestDataCache,
    private val jobSource: SkogJobSource
) {

    private val tag = "MeasurementListRepository"
    // Bumped by each refresh intent
    private val refreshCounter = MutableStateFlow(0)
    /**
     * Holds the index from the latest SelectIndexIntent and starts at 0, so the first combination
     * uses index 0.
     */
    private val selectionCounter = MutableStateFlow(0)

    /**
     * When a new job arrives, flatMapLatest cancels the previous job's ticket and selection flows.
     * An upstream exception is only logged, and the flow then completes without emitting anything
     * more.
     */
    fun observeTickets(
        filterTicketIds: List<String>?,
    ): Flow<Resource<MeasurementListItem>> = jobSource
        .observeJobs()
        .flatMapLatest { job ->
            combine(observeFiltered(job.id, job.name), selectionCounter) { tickets, selectedIndex ->
                ticketSource.toListItem(tickets, filterTicketIds, selectedIndex)
            }
        }
        .flowOn(ah.a())
        .catch { exception -> Logger.d(tag, exception.toString()) }

    suspend fun handleIntent(intent: ListIntent) {
        Logger.d(tag, "Intent: $intent")
        // A StateFlow ignores a value equal to its current one, so RefreshIntent increments the
        // counter, for example from 3 to 4, instead of re-emitting it. This makes observeFiltered
        // restart the ticket observation.
        return when (intent) {
            is OpenDetailIntent -> eventBus.emit(intent.event)
            is RefreshIntent -> refreshCounter.emit(refreshCounter.value + 1)
            is ShowMessageIntent -> eventBus.emit(MeasurementTicketDetails(intent.ticketId))
            is SelectIndexIntent -> selectionCounter.emit(intent.index)
        }
    }

    /**
     * The job id is passed as filterString and the job name as sortIdentifier. Each counter value,
     * including the initial 0, starts a fresh ticketSource observation.
     */
    private fun observeFiltered(
        filterString: String,
        sortIdentifier: String
    ) = refreshCounter.flatMapLatest {
        ticketSource.observeTickets(filterString, sortIdentifier)
    }
}

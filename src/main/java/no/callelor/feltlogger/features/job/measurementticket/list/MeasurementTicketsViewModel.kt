/*
 * Lists the current job's measurement tickets. Arguments given through show drive a ticket stream
 * from the repository, and list intents are passed to the repository.
 */
package no.callelor.feltlogger.features.job.measurementticket.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.job.measurementticket.list.model.ListIntent
import no.callelor.feltlogger.features.job.measurementticket.list.model.MeasurementListItem

/** The current job's measurement tickets, limited to [MeasurementListArguments.filterTicketIds] when given. */
class MeasurementTicketsViewModel(private val repository: MeasurementListRepository) : ViewModel() {
    /**
     * Stays null until show is called, so before that observeTickets receives null and the list is
     * unfiltered.
     */
    private val filter = MutableStateFlow<MeasurementListArguments?>(null)

    /**
     * Each new filter cancels the previous ticket stream. LoadingState is shown until the first
     * emission arrives.
     */
    val state: StateFlow<Resource<MeasurementListItem>> = filter
        .flatMapLatest { repository.observeTickets(it?.filterTicketIds) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), LoadingState)

    fun show(arguments: MeasurementListArguments) {
        // StateFlow ignores a value equal to the current one, so showing equal arguments again
        // does not restart the stream.
        filter.value = arguments
    }

    fun onIntent(intent: ListIntent) {
        // Each intent runs in its own coroutine and is not awaited.
        viewModelScope.launch { repository.handleIntent(intent) }
    }
}

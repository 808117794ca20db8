package no.callelor.feltlogger.features.job.remainingtasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.job.remainingtasks.model.RemainingTasksUiModel
import no.callelor.feltlogger.features.job.remainingtasks.model.SetHideCompletedTasksIntent
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskIntent

/** The remaining-tasks list: the current order's tasks, or an organisation's, with completed tasks hidden on request. */
class TaskListViewModel(private val repository: RemainingTasksRepository) : ViewModel() {
    // Nothing is observed until the page says which tasks it shows: the current order's list
    // leaves the page when there is no current job, which the organisation's page must not do.
    private val arguments = MutableStateFlow<RemainingTasksArguments?>(null)
    private val hideCompletedTasks = MutableStateFlow(false)

    val state: StateFlow<Resource<RemainingTasksUiModel>> = arguments
        .filterNotNull()
        .flatMapLatest { repository.observeTasks(it, hideCompletedTasks) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), LoadingState)

    /** Shows the tasks [selection] names. */
    fun show(selection: RemainingTasksArguments) {
        arguments.value = selection
    }

    fun onIntent(intent: TaskIntent) {
        if (intent is SetHideCompletedTasksIntent) hideCompletedTasks.value = intent.hideCompletedTasks
        viewModelScope.launch { repository.handleIntent(intent) }
    }
}

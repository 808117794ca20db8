/*
 * Connects a form screen to FormEngineRepository: actions enter through submit and are debounced
 * before the repository handles them, while form data and events come straight from it. Save
 * actions are also kept in saveRequests, so reset can hand one over at once. A second collector
 * watches savingState and turns it off whenever the repository reports that the form cannot be
 * saved. Subclasses supply the discard-dialog state and its handlers.
 */
package no.callelor.feature.formengine.render

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.callelor.common.model.Resource
import no.callelor.common.model.ResourceConfig
import no.callelor.feature.formengine.model.FormAction
import no.callelor.feature.formengine.model.FormActions
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.model.FormEvent
import no.callelor.feature.formengine.model.FormModel
import no.callelor.feature.formengine.state.FormEngineRepository

@OptIn(ExperimentalCoroutinesApi::class)
abstract class FormViewModel (
    private val repository: FormEngineRepository,
    private val formEngineTypes: FormEngineTypes,
    private val scope: CoroutineScope,
) {
    private val eventChannel = MutableSharedFlow<FormAction>()
    private val saveRequests = MutableStateFlow<FormAction?>(value = null)

    init {
        scope.launch {
            // An action followed by another within 500 ms is dropped, and collectLatest cancels a
            // handling still running when a newer action arrives.
            eventChannel.debounce(500L).collectLatest { action ->
                repository.handleIntent(action)
                // A handled save request is no longer pending
                saveRequests.update { current ->
                    if (current != action) current else null
                }
            }
        }
    }

    val formState: StateFlow<Resource<FormModel>> = repository
        .loadFormData(formEngineTypes)
        .stateIn(scope, SharingStarted.WhileSubscribed(5000L), ResourceConfig())
    private val savingState = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = savingState.asStateFlow()

    init {
        scope.launch {
            // transformLatest restarts on each change, so a running observeCanSave is cancelled
            // when saving is switched off, and only a false result while saving resets the flag.
            savingState.transformLatest { saving ->
                if (saving) {
                    val isValid = repository.observeCanSave(formEngineTypes)
                    emit(isValid)
                } else {
                    emit(true)
                }
            }.collect { canSave ->
                if (!canSave) savingState.value = false
            }
        }
    }

    private val formEvents: MutableSharedFlow<FormEvent> = repository.events

    fun submit(action: FormAction) {
        // Recorded before the launch, so reset sees it before the debounce delivers it.
        if (action.isSaveAction()) {
            saveRequests.value = action
        }

        scope.launch {
            eventChannel.emit(action)
        }
    }

    private suspend fun processPending() {
        // Taking and clearing in one step makes the debounced collector's own clearing find null.
        val shouldSave = saveRequests.getAndUpdate { null }
        shouldSave?.let { repository.handleIntent(it) }
        val isValid = repository.observeCanSave(formEngineTypes)
        // A failed check sends FormActions.CLEAR instead of marking the form as saving.
        if (isValid) savingState.value = true else repository.handleIntent(FormActions.CLEAR)
    }

    fun reset() {
        // isSaving drops at once, and processPending may set it true again.
        savingState.value = false
        scope.launch {
            processPending()
        }
    }

    fun clearSaved() {
        savingState.value = false
    }

    /** The form as the dialog shows it. */
    val uiState: StateFlow<Resource<FormModel>> get() = formState
    val events: SharedFlow<FormEvent> get() = formEvents

    fun dispatch(action: FormAction) = submit(action)

    /** True while the user is asked whether to drop unsaved changes. */
    abstract val showDiscardDialog: StateFlow<Boolean>
    abstract fun confirmDiscard()
    abstract fun cancelDiscard()
}

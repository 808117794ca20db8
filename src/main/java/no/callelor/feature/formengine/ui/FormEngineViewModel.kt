/*
 * Adapts the shared form view model to the repository's discard step. The dialog's visibility is
 * the repository's showDiscard state, and confirming runs the suspending discard in the screen's
 * scope.
 */
package no.callelor.feature.formengine.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.render.FormViewModel
import no.callelor.feature.formengine.state.FormEngineRepository

/** The form view model a FormEngine destination opens: the form of [types], kept by [repository]. */
class FormEngineViewModel(
    private val repository: FormEngineRepository,
    types: FormEngineTypes,
    private val scope: CoroutineScope,
) : FormViewModel(repository, types, scope) {
    override val showDiscardDialog: StateFlow<Boolean> = repository.showDiscard

    override fun confirmDiscard() {
        scope.launch { repository.discard() }
    }

    override fun cancelDiscard() {
        // Writing the shared state directly makes showDiscardDialog emit false, which hides the
        // dialog.
        repository.showDiscard.value = false
    }
}

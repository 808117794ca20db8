/*
 * Exposes the use case's observed states for one argument key as a StateFlow and sends user
 * actions back to the use case.
 */
package no.callelor.feltlogger.features.job.keyfiguresdetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import androidx.lifecycle.ViewModel
import no.callelor.feltlogger.features.job.keyfiguresdetail.mapping.DetailAction
import no.callelor.feltlogger.features.job.keyfiguresdetail.mapping.KeyFiguresDetails

class KeyFiguresDetailViewModel(
    private val repository: KeyFiguresDetailUseCase,
    private val argument: KeyFiguresDetailArgument,
) : ViewModel() {

    /**
     * Starts from a default placeholder state and keeps observing for 5 seconds after the last
     * subscriber leaves.
     */
    val state: StateFlow<Resource<KeyFiguresDetails>> =
        repository.observe(argument.key())
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000L),
                DefaultSignState()
            )

    /**
     * Each action runs in its own coroutine in viewModelScope, so it is cancelled when the view
     * model is cleared.
     */
    fun handleIntent(action: DetailAction) {
        viewModelScope.launch { repository.handle(action) }
    }
}

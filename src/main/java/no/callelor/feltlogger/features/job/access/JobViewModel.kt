package no.callelor.feltlogger.features.job.access

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.constants.Constants
import no.callelor.feltlogger.features.job.access.action.AccessAction
import no.callelor.feltlogger.features.job.access.action.VsysIdLoginUiModel

/**
 * ViewModel for the VsysID login. Exposes the login state of the
 * [VsysIDLoginManager] and forwards user actions to it.
 */

class JobViewModel(
    private val repository: VsysIDLoginManager,

    /** Arguments the login was opened with. */
    val inputArgument: VsysIDLoginArguments,
) : Constants() {

    // -------------------------------------------------------------------------
    // Observable state
    // -------------------------------------------------------------------------

    /**
     * Login UI state, kept active for five seconds after the last subscriber leaves.
     */
    val state: StateFlow<Resource<VsysIdLoginUiModel>> = repository
        .observeAccessState()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), DefaultSignState())

    /**
     * Returns at once. Each action is handled in its own coroutine in viewModelScope, so handling
     * stops when that scope is cancelled.
     */
    fun dispatch(action: AccessAction) {
        viewModelScope.launch {
            // orgNum may be null and is passed on unchanged with every action.
            repository.handleAction(action, inputArgument.orgNum)
        }
    }
}

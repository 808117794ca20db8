/*
 * Exposes the shared repository's admin data as a StateFlow that starts as LoadingState. Picking
 * an organisation and refreshing are launched in viewModelScope and go through the repository's
 * lock.
 */
package no.callelor.feature.admin.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.Logger
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.callback.StringCallback
import no.callelor.feature.admin.data.AdminDataDto
import no.callelor.feature.admin.data.CacheEntity
import no.callelor.feature.admin.data.MachineRepository
import no.callelor.util.ErrorMessages

/** The admin overview: the current organisation, the others the admin may pick, and its teams. */
class AdminOverviewViewModel(private val repository: MachineRepository, private val callback: StringCallback) : ViewModel() {
    /**
     * Collection continues for 5 seconds after the last subscriber leaves. Once it has stopped, a
     * new subscriber triggers observeMachines' onStart check, which loads again if needed.
     */
    val state: StateFlow<ModelResult<AdminDataDto>> =
        repository.observeMachines().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), LoadingState)

    fun selectOrganization(number: String) {
        viewModelScope.launch {
            try {
                // Selects the organisation in the core and then reloads every part.
                repository.setOrganization(number)
            } catch (e: Exception) {
                Logger.error("AdminOverviewViewModel", "Failed to pick organisation $number", e)
                // The number itself is shown when ErrorMessages has no text for the failure.
                callback.onMessage(ErrorMessages.fromThrowable(e) ?: "$number")
            }
        }
    }

    fun refresh() {
        // Reloads all five parts: AllOrgs, Org, Box, Team and Member.
        viewModelScope.launch { repository.refresh(*CacheEntity.entries.toTypedArray()) }
    }
}

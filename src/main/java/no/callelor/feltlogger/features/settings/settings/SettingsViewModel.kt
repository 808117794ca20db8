/*
 * Turns the repository's observed settings flow into a StateFlow that the UI reads, and forwards
 * user actions back to the same repository. Reads go through state and writes through dispatch,
 * and both run in viewModelScope.
 */
package no.callelor.feltlogger.features.settings.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.constants.Constants
import no.callelor.feltlogger.features.settings.settings.model.SettingsAction
import no.callelor.feltlogger.features.settings.settings.model.SettingsUiState

class SettingsViewModel(
    private val arguments: SettingsArguments,
    private val settingsRepository: SettingsController,
) : Constants() {

    /**
     * Collectors see DefaultSignState() until observeState emits its first value. The arguments
     * are fixed at construction, so the flow is built once for each view model.
     */
    val state: StateFlow<Resource<SettingsUiState>> = settingsRepository
        .observeState(arguments)
        // WhileSubscribed(5000) keeps the upstream active only while collected,
        // plus a 5 s grace period.
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), DefaultSignState())

    fun dispatch(intent: SettingsAction) {
        // Each action runs in its own coroutine, so dispatch returns at once, and any handling
        // still running is cancelled along with viewModelScope.
        viewModelScope.launch { settingsRepository.handleIntent(intent) }
    }

}

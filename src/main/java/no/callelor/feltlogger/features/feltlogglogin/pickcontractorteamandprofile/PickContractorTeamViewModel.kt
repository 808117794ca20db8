/*
 * Shows the team or profile picker's rows from the repository's flow for its argument, and hands
 * each intent back to the repository.
 */
package no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.constants.Constants
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.PickIntent
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.PickResult

/** The machine team or profile picker of [argument]. */
class PickContractorTeamViewModel(
    private val repository: PickContractorTeamRepository,
    argument: PickContractorTeamAndProfileArgument,
) : Constants() {
    /**
     * The state is DefaultSignState until the flow emits, and the upstream stops five seconds
     * after the last collector leaves.
     */
    val state: StateFlow<Resource<PickResult>> = repository.pickFlow(argument)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), DefaultSignState())

    fun dispatch(intent: PickIntent) {
        // Each intent runs in its own coroutine, so dispatch returns at once and the work is
        // cancelled when the view model is cleared.
        viewModelScope.launch { repository.handleIntent(intent) }
    }
}

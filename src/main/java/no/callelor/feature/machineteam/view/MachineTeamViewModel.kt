/*
 * Exposes the interactor's load flow as a StateFlow that starts as a Failure and keeps loading for
 * five seconds after the last subscriber leaves.
 */
package no.callelor.feature.machineteam.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.Failure
import no.callelor.feature.machineteam.view.MachineTeamEditAction

abstract class MachineTeamViewModel(
    private val repository: MachineTeamInteractor,
    private val scope: CoroutineScope,
    private val machineTeamId: Long?,
) {
    // An id of -1 is loaded as no id at all
    val state = repository.load(machineTeamId?.takeIf { it != -1L })
        .stateIn(
            scope,
            SharingStarted.WhileSubscribed(5_000),
            Failure(),
        )

    fun onEdit(action: MachineTeamEditAction) {
        // Each action runs in its own coroutine, so onEdit returns before the edit finishes.
        scope.launch {
            repository.edit(action)
        }
    }
}

/*
 * Exposes the repository's observed edit data for one box as a StateFlow shared in the given
 * scope. It also forwards each pick intent to the same repository on a coroutine launched in that
 * scope.
 */
package no.callelor.feature.editteammember.logic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import no.callelor.common.model.DataResult
import no.callelor.common.model.OrgRequestParams
import no.callelor.feature.editteammember.model.EditTeamMemberUiModel
import no.callelor.feature.editteammember.model.PickIntent

abstract class PickViewModel(
    private val repository: PickRepository,
    private val scope: CoroutineScope,
    private val boxId: Long?,
) {

    /**
     * Collection of the upstream keeps running for five seconds after the last subscriber leaves,
     * so a quick resubscribe reuses it instead of restarting it.
     */
    val state: StateFlow<DataResult<out EditTeamMemberUiModel>> =
        repository.observe(if(boxId!=-1L) boxId else null) // -1 behandles som ingen id
            .stateIn(scope,
                SharingStarted.WhileSubscribed(5_000),
                OrgRequestParams() // init verdi
        )

    /**
     * This returns at once, and the intent is handled later in the new coroutine.
     */
    fun dispatch(intent: PickIntent) { scope.launch { repository.handle(intent) } }

}

/*
 * Turns the repository's team stream into a StateFlow shared in the given scope, and relays each
 * command to the repository's handleAction.
 */
package no.callelor.feature.machineteam.edit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import no.callelor.common.model.DataResult
import no.callelor.common.model.OrgRequestParams
import no.callelor.feature.machineteam.edit.command.EditTeamUiModel
import no.callelor.feature.machineteam.edit.command.MachineTeamCommand

/**
 * Lays no state of its own beyond the shared flow; saveOrgInfo does both the reading and the
 * acting.
 */
abstract class EditOrgViewModel(private val saveOrgInfo: EditTeamRepository, private val scope: CoroutineScope, private val orgId: Long?) {

    // An id of -1 is observed as no id at all
    val state: StateFlow<DataResult<EditTeamUiModel>> = saveOrgInfo.observeTeam(orgId.takeIf { it != DEFAULT_ORG_ID }).stateIn(scope, SharingStarted.WhileSubscribed(DEFAULT_LIMIT), OrgRequestParams())

    /**
     * Returns at once: handleAction runs in a new coroutine in scope, so the caller never waits
     * for it.
     */
    fun submitIntent(intent: MachineTeamCommand) {
        scope.launch {
            saveOrgInfo.handleAction(intent)
        }
    }

    companion object {
        /**
         * Stop timeout in milliseconds: the team flow stays collected for 5 s after the last
         * subscriber leaves, so brief gaps do not restart it.
         */
        private val DEFAULT_LIMIT = 5000L
        private const val DEFAULT_ORG_ID = -1L
    }
}

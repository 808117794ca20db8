package no.callelor.feature.machineteam.view

import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.Outcome
import no.callelor.common.model.intent.Intent
import no.callelor.feature.admin.refresh.EditInput
import no.callelor.feature.machineteam.ui.edit.view.domain.EditResult

typealias MachineTeamEditAction = Intent

/** The member to save. */
typealias EditContext = no.callelor.feature.editteammember.model.SaveIntent

/** 008's member editor: the commands its submit step ([EditSubmitLambda]) runs. */
interface EditViewModel {
    val service: Service

    interface Service {
        suspend fun discard(): Outcome<EditResult>
        suspend fun create(): Outcome<EditResult>
        suspend fun save(userKey: String, title: String, id: Long?, input: EditInput, members: List<EditInput>, context: EditContext): Outcome<EditResult>
        suspend fun empty(): Outcome<EditResult>
    }
}

/** Loads 008's team edit model and runs its actions ([MachineTeamViewModel]). */
interface MachineTeamInteractor {
    fun load(id: Long?): Flow<Outcome<no.callelor.feature.machineteam.ui.team.edit.repo.EditResult>>
    suspend fun edit(action: MachineTeamEditAction)
}

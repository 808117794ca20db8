/*
 * Declares the repository contract that a machine team editor's combine step calls: discard, save,
 * create and none. Each is a suspending call that answers with an Outcome wrapping the team edit
 * model.
 */
package no.callelor.feature.machineteam.ui.team.edit

import no.callelor.common.model.Outcome
import no.callelor.common.model.team.Team
import no.callelor.feature.admin.refresh.EditInput
import no.callelor.feature.machineteam.data.admin.AdminInfo
import no.callelor.feature.machineteam.ui.team.edit.repo.EditResult

/** The team to save. */
typealias EditTarget = no.callelor.feature.machineteam.edit.command.SaveMachineTeam

/** 008's machine team editor: the commands its combine step ([EditCombine]) runs. */
interface MachineTeamEditor {
    val repository: Repository

    interface Repository {
        suspend fun discard(): Outcome<EditResult>
        /**
         * Takes the typed name, a nullable team id, the admin's organisation, the teams to persist
         * and those from the database, the member inputs and the save command.
         */
        suspend fun save(
            name: String,
            machineTeamIdToEdit: Long?,
            adminInfo: AdminInfo,
            teamsToPersist: List<Team>,
            teamsFromDB: List<no.callelor.feature.admin.refresh.Team>,
            members: List<EditInput>,
            target: EditTarget,
        ): Outcome<EditResult>
        suspend fun create(): Outcome<EditResult>
        suspend fun none(): Outcome<EditResult>
    }
}

package no.callelor.feature.machineteam.edit

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.common.model.ModelResult
import no.callelor.feature.admin.data.MachineRepository
import no.callelor.feature.admin.data.TeamMember

/** Opens the team editors; each lives as long as the screen that asked for it ([scope]). */
class EditTeamViewModel(private val repository: MachineRepository, private val newRepository: () -> EditTeamRepository) : ViewModel() {
    fun editor(teamId: Long?, scope: CoroutineScope): EditOrgViewModel = object : EditOrgViewModel(newRepository(), scope, teamId) {}

    /** The members of team [teamId]. */
    fun members(teamId: Long?): Flow<ModelResult<List<TeamMember>>> =
        repository.observeMachines().map { result -> repository.mapModel(result) { data -> data.teamMembers.filter { teamId != null && teamId in it.teamIds } } }
}

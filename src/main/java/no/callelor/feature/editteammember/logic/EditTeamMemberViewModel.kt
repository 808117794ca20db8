package no.callelor.feature.editteammember.logic

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope

/** Opens the team member editors; each lives as long as the screen that asked for it ([scope]). */
class EditTeamMemberViewModel(private val newRepository: () -> PickRepository) : ViewModel() {
    fun editor(userId: Long?, scope: CoroutineScope): PickViewModel = object : PickViewModel(newRepository(), scope, userId) {}
}

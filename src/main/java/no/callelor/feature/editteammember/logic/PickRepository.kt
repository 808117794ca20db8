/*
 * Drives one team member's edit screen. observe combines the pending action, the stored member,
 * the machines and the form's state into the screen model. handle sends save and delete intents
 * on, and they report back by writing to the action and state flows that observe reads.
 */
package no.callelor.feature.editteammember.logic

import app.alvozo.strings.Res
import app.alvozo.strings.admin_user_choose_teams
import app.alvozo.strings.failed_to_delete
import app.alvozo.strings.failed_to_save
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import no.callelor.common.Logger
import no.callelor.common.model.DataResult
import no.callelor.common.model.action.Delete
import no.callelor.common.model.action.EditAction
import no.callelor.common.model.action.Save
import no.callelor.common.model.callback.StringCallback
import no.callelor.common.model.input.TeamValidator
import no.callelor.common.model.navigation.Navigator
import no.callelor.common.model.strings.StringResolver
import no.callelor.feature.admin.data.MachineRepository
import no.callelor.feature.editteammember.model.DeleteIntent
import no.callelor.feature.editteammember.model.EditTeamMemberUiModel
import no.callelor.feature.editteammember.model.PickIntent
import no.callelor.feature.editteammember.model.SaveIntent
import no.callelor.util.ErrorMessages

/**
 * One team member's edit screen: its model ([observe]) and its commands. A save is refused while a
 * required field (mobile number, first or last name) is blank; the screen closes after a save or
 * delete that the server took.
 */
class PickRepository(
    val repository: TeamMemberUiMapper,
    private val store: MachineRepository,
    private val strings: StringResolver,
    private val validator: TeamValidator,
    private val navigator: Navigator,
    private val callback: StringCallback,
) {
    private val tag = "PickRepository"
    /**
     * Null means no action is running, and observe turns it into a Save labelled with the
     * choose-teams text. delete sets Delete while it runs.
     */
    private val action = MutableStateFlow<EditAction?>(null)
    /**
     * Starts as Idle and becomes InputInvalid, holding what the user entered, when a save is
     * refused or fails. This class never sets it back to Idle.
     */
    private val state = MutableStateFlow<EditTeamMemberState>(Idle)

    fun observe(id: Long?): Flow<DataResult<out EditTeamMemberUiModel>> {
        val actions = action.map { it ?: Save(strings.resolve(Res.string.admin_user_choose_teams)) }
        // combine emits only once all four flows have emitted, then again whenever any of them
        // emits. A new UiStateCombiner is built for each emission.
        return combine(actions, store.observeTeamMember(id), store.observeMachines(), state) { action, member, admin, state ->
            UiStateCombiner(this, id)(action, member, admin, state)
        }
    }

    suspend fun handle(intent: PickIntent) {
        when (intent) {
            is SaveIntent -> save(intent)
            is DeleteIntent -> delete(intent)
        }
    }

    private suspend fun save(intent: SaveIntent) {
        val mobile = validator.validate(intent.mobile)
        val firstName = validator.validate(intent.firstName)
        val lastName = validator.validate(intent.lastName)
        // All three fields are validated before this check, so the refused form shows every
        // field's result at once.
        if (!mobile.valid || !firstName.valid || !lastName.valid) {
            state.value = InputInvalid(mobile, firstName, lastName, intent.email, intent.pickedTeamIds, null)
            return
        }
        try {
            // The validated texts are saved, not the raw intent values. The email is passed on
            // without validation.
            store.saveTeamMember(intent.orgNum, intent.userId, firstName.text, lastName.text, intent.email.text, mobile.text, intent.pickedTeamIds)
            navigator.navigateBack(true)
        } catch (e: Exception) {
            Logger.error(tag, "Failed to save team member", e)
            // Uses the error's own message when ErrorMessages gives one, else the generic
            // save-failure text.
            val message = ErrorMessages.fromThrowable(e) ?: strings.resolve(Res.string.failed_to_save)
            state.value = InputInvalid(mobile, firstName, lastName, intent.email, intent.pickedTeamIds, message)
        }
    }

    private suspend fun delete(intent: DeleteIntent) {
        action.value = Delete
        try {
            store.deleteTeamMember(intent.userId)
            navigator.navigateBack(true)
        } catch (e: Exception) {
            Logger.error(tag, "Failed to delete team member", e)
            // Clearing the action lets observe fall back to its default Save.
            action.value = null
            callback.onMessage(ErrorMessages.fromThrowable(e) ?: strings.resolve(Res.string.failed_to_delete))
        }
    }
}

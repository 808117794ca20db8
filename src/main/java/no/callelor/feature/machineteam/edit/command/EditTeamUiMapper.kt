/*
 * Connects the edit repository's combine step to the command layer. toUiModel passes every source
 * and the form's last event to SaveMachineTeamFlow, and errorMessage resolves the generic
 * save-failure text.
 */
package no.callelor.feature.machineteam.edit.command

import no.callelor.common.model.DataResult
import no.callelor.common.model.ModelResult
import no.callelor.common.model.event.ModelEvent
import no.callelor.common.model.strings.StringResolver
import no.callelor.feature.admin.data.AdminDataDto
import no.callelor.feature.admin.data.Team
import no.callelor.feature.machineteam.edit.EditTeamEvent
import no.callelor.feature.machineteam.edit.InputInvalid
import no.callelor.feature.machineteam.edit.SaveMachineTeamFlow
import org.jetbrains.compose.resources.StringResource

typealias FinishMachineTeam = Finish

typealias PickError = NoGreenGox

/** Builds the team edit screen's model from the admin data, the team and the form's last event. */
class EditTeamUiMapper(strings: StringResolver) {
    private val repository = EditTeamRepository(strings)

    /**
     * Builds a SaveMachineTeamFlow for id and calls it with the session, team, machines and event.
     */
    internal suspend fun toUiModel(id: Long?, session: ModelEvent, team: ModelResult<Team?>, machines: ModelResult<AdminDataDto>, event: EditTeamEvent): DataResult<EditTeamUiModel> =
        SaveMachineTeamFlow(repository, id)(session, team, machines, event)

    /**
     * Resolves failedToSave and casts the result to String, so a resolution of any other type
     * throws ClassCastException.
     */
    suspend fun errorMessage(): String = repository.sendTeamUpdate() as String
}

/**
 * Short name for resolve, typed Any, so every caller casts the result to the type it expects.
 */
internal suspend fun StringResolver.a(key: StringResource): Any = resolve(key)

/**
 * Exposes the event's legacy login ids under the shorter name the mapper reads.
 */
internal val InputInvalid.legacyLoginIds: List<Long> get() = legacySkogDataLoginIds

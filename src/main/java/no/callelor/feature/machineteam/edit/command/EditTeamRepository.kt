/*
 * Builds edit-team screen state and dialog models from values looked up through the injected
 * StringResolver. In prepareTeamModel, editability, the delete intent and the read-only notice
 * come from the team. It then fills an EditTeamUiModel either from the last InputInvalid event or
 * from the stored team. mapFeltBokses turns the available boxes into a pick list or a PickError.
 * Every lookup goes through repository.a.
 */
package no.callelor.feature.machineteam.edit.command

import app.alvozo.strings.AlvoZoStrings
import adminstrings.adminMachineFeltBoks
import adminstrings.adminNoFeltBoksForTeam
import adminstrings.adminTeamExternalManaged
import adminstrings.failedToDelete
import adminstrings.failedToSave
import adminstrings.failedToSaveOrgNotCreated
import commonstrings.CommonStrings
import commonstrings.adminTeamHasPendingInvites2
import commonstrings.adminTeamPlaceholder
import no.callelor.common.model.DialogModel
import no.callelor.common.model.InfoDialogKind
import no.callelor.common.model.Outcome
import no.callelor.common.model.input.OrgTextInput
import no.callelor.common.model.input.OrgTextInputType
import no.callelor.common.model.strings.StringResolver
import no.callelor.feature.admin.data.FeltBoks
import no.callelor.feature.admin.data.Team
import no.callelor.feature.machineteam.edit.EditTeamEvent
import no.callelor.feature.machineteam.edit.InputInvalid

internal class EditTeamRepository(private val repository: StringResolver) {
    suspend fun loadTeamDetails(): DialogModel {
        // Both values are cast to String, so a non-String result throws ClassCastException before
        // the dialog is built.
        val orgNum = repository.a(CommonStrings.adminTeamPlaceholder) as String
        val pendingInvitesInfo = repository.a(CommonStrings.adminTeamHasPendingInvites2) as String
        return DialogModel(orgNum, pendingInvitesInfo, InfoDialogKind)
    }

    fun emptyUiModel(): DialogModel = DialogModel()

    suspend fun prepareTeamModel(
        orgNum: String,
        machineTeamId: Long?,
        team: Team?,
        teamFeltBokses: List<FeltBoks>?,
        inputModifiedEvent: EditTeamEvent,
    ): Outcome<EditTeamUiModel> {
        // With no team, editing is allowed; for example, team null and machineTeamId 7 gives
        // editable true and DeleteMachineTeam(7, true).
        val editableByOrgAdmin = team == null || team.editableByOrgAdmin
        // Deleting is only offered for an existing team that the org admin may edit
        val deleteMachineTeam = if (editableByOrgAdmin && machineTeamId != null) DeleteMachineTeam(machineTeamId, true) else null
        // The externally managed notice is looked up only when editing is blocked, so editable
        // teams get null.
        val readOnlyMessage = if (editableByOrgAdmin) {
            null
        } else {
            repository.a(AlvoZoStrings.adminTeamExternalManaged) as String
        }
        // After invalid input the form is rebuilt from what the user entered, keeping their name,
        // picks, login ids and error instead of resetting to the stored team.
        if (inputModifiedEvent is InputInvalid) {
            // The typed name is kept, but its readOnly flag always follows the team's current
            // editability.
            val name = inputModifiedEvent.name.copy(readOnly = !editableByOrgAdmin)
            // A null box list leaves feltBokses null, while an empty list becomes a PickError.
            val feltBokses = teamFeltBokses?.let {
                mapFeltBokses(
                    teamFeltBokses,
                    inputModifiedEvent.pickedGreenBoxIds,
                )
            }
            val uiModel =
                EditTeamUiModel(
                    orgNum = orgNum,
                    machineTeamId = machineTeamId,
                    editableByOrgAdmin = editableByOrgAdmin,
                    name = name,
                    legacySkogDataLoginIds = inputModifiedEvent.legacyLoginIds,
                    feltBokses = feltBokses,
                    readOnlyMessage = readOnlyMessage,
                    deleteIntent = deleteMachineTeam,
                    errorMessage = inputModifiedEvent.errorMessage,
                )
            return Outcome(uiModel)
        } else {
            // The form starts from the stored team; a null team gives a blank name, no picks, no
            // login ids and no error.
            val name =
                OrgTextInput(
                    OrgTextInputType.MachineName,
                    team?.name ?: "",
                    readOnly = !editableByOrgAdmin,
                )
            val feltBokses = teamFeltBokses?.let {
                mapFeltBokses(
                    teamFeltBokses,
                    team?.feltBoksIds ?: emptyList(),
                )
            }
            val uiModel =
                EditTeamUiModel(
                    orgNum = orgNum,
                    machineTeamId = machineTeamId,
                    editableByOrgAdmin = editableByOrgAdmin,
                    name = name,
                    legacySkogDataLoginIds = team?.skogDataLoginIds ?: emptyList(),
                    feltBokses = feltBokses,
                    readOnlyMessage = readOnlyMessage,
                    deleteIntent = deleteMachineTeam,
                    errorMessage = null,
                )
            return Outcome(uiModel)
        }
    }

    /**
     * Picked ids pass through unchanged and are not checked against the available boxes.
     */
    private suspend fun mapFeltBokses(
        feltBokses: List<FeltBoks>,
        pickedGreenBoxIds: List<Long>,
    ): FeltBoksResult =
        if (feltBokses.isEmpty()) {
            val message = repository.a(AlvoZoStrings.adminNoFeltBoksForTeam) as String
            PickError(message)
        } else {
            val fieldName = repository.a(AlvoZoStrings.adminMachineFeltBoks) as String
            // Each FeltBoks becomes an entry with alias as title and ssid as subtitle, in list
            // order.
            Boxes(
                title = fieldName,
                boxList = feltBokses.map { GreenBoxToPick(boxId = it.boxId, title = it.alias, subTitle = it.ssid) },
                pickedIds = pickedGreenBoxIds,
            )
        }

    /**
     * The failedToSaveOrgNotCreated text is the dialog's only argument.
     */
    suspend fun loadErrorMessage(): DialogModel {
        val errorMessage = repository.a(AlvoZoStrings.failedToSaveOrgNotCreated) as String
        return DialogModel(errorMessage)
    }

    /**
     * Returns the uncast value, leaving type handling to callers.
     */
    suspend fun sendTeamDelete(): Any? =
        repository.a(AlvoZoStrings.failedToDelete)

    suspend fun sendTeamUpdate(): Any? =
        repository.a(AlvoZoStrings.failedToSave)

    /**
     * prepareTeamModel reads the same key for its read-only notice.
     */
    suspend fun fetchOrgNum(): Any? =
        repository.a(AlvoZoStrings.adminTeamExternalManaged)
}

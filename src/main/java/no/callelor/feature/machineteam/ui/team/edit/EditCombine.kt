/*
 * Turns a user intent and three loaded resources into a repository outcome. Nothing happens until
 * all three resources are complete. A Discard is passed straight to the repository. A Submit saves
 * only when every resource is a SaveRequest and the admin data has a membership name.
 */
package no.callelor.feature.machineteam.ui.team.edit

import no.callelor.common.model.Failure
import no.callelor.common.model.Outcome
import no.callelor.common.model.Resource
import no.callelor.common.model.SaveRequest
import no.callelor.common.model.Validator
import no.callelor.common.model.intent.Discard
import no.callelor.common.model.intent.Intent
import no.callelor.common.model.intent.Submit
import no.callelor.common.model.team.Team
import no.callelor.feature.admin.refresh.AdminData
import no.callelor.feature.machineteam.data.admin.AdminInfo
import no.callelor.feature.machineteam.ui.team.edit.repo.EditResult

internal class EditCombine(
    private val editor: MachineTeamEditor,
    private val machineTeamIdToEdit: Long?,
) {

    suspend operator fun invoke(
        intent: Intent,
        adminInfo: Resource<AdminInfo>,
        teams: Resource<List<Team>>,
        adminData: Resource<AdminData>,
        target: EditTarget,
    ): Outcome<EditResult> =
        if (Validator.anyIncomplete(listOf(adminInfo, adminData, teams))) {

            // If any resource is incomplete, the result is a Failure, whatever the intent.
            Failure()
        } else {

            when (intent) {

                is Discard -> editor.repository.discard()

                is Submit -> if (
                    teams is SaveRequest<*> &&
                    adminInfo is SaveRequest<*> &&
                    adminData is SaveRequest<*>
                ) {
                    // These casts assume each SaveRequest holds the type its Resource was declared
                    // with.
                    val adminDataValue = adminData.value as AdminData
                    val membershipName = adminDataValue.membership?.name

                    when {

                        // With a membership name, the save gets both the submitted teams and the
                        // teams already in the admin data; without one, create() is called
                        // instead.
                        membershipName != null -> editor.repository.save(
                            name = membershipName,
                            machineTeamIdToEdit = machineTeamIdToEdit,
                            adminInfo = adminInfo.value as AdminInfo,
                            teamsToPersist = teams.value as List<Team>,
                            teamsFromDB = adminDataValue.teams,
                            members = adminDataValue.members,
                            target = target,
                        )

                        else -> editor.repository.create()
                    }
                } else {

                    // A Submit where any resource is not a SaveRequest yields none(), as do
                    // intents other than Discard and Submit.
                    editor.repository.none()
                }

                else -> editor.repository.none()
            }
        }
}

/*
 * Edits a team member through an editor made for the member id and this composition's scope.
 * Names, mobile and e-mail live in local state seeded from the editor's model. The teams section
 * shows checkboxes for the offered teams, or a message when there are none. Save dispatches a
 * SaveIntent built from the local values; a delete button shows only when the model carries a
 * delete intent.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.card.TitledCard
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feature.editteammember.logic.EditTeamMemberViewModel
import no.callelor.feature.editteammember.model.NoTeams
import no.callelor.feature.editteammember.model.PickMachineTeam
import no.callelor.feature.editteammember.model.SaveIntent
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** A team member ([team] is the member's id, null for a new one): names, mobile number, e-mail and teams. */
@Composable
fun AdminEditTeamMemberScreen(team: Long?, onBack: () -> Unit, viewModel: EditTeamMemberViewModel) {
    val scope = rememberCoroutineScope()
    // Keyed on team, so a different member id gets a new editor. The scope is cancelled when this
    // screen leaves composition.
    val editor = remember(team) { viewModel.editor(team, scope) }
    val state by editor.state.collectAsState()
    ScreenScaffold(stringResource(if (team == null) PageStrings.newTeamMember else PageStrings.teamMember), onNavigateBack = onBack) {
        AdminContent(state) { model ->
            var mobile by remember(model) { mutableStateOf(model.mobile) }
            var firstName by remember(model) { mutableStateOf(model.firstName) }
            var lastName by remember(model) { mutableStateOf(model.lastName) }
            var email by remember(model) { mutableStateOf(model.email) }
            val teams = model.machineTeam
            // Starts from the picked ids only when teams can be picked. With NoTeams the list is
            // empty, and Save sends that empty list.
            var picked by remember(model) { mutableStateOf((teams as? PickMachineTeam)?.pickedTeamId ?: emptyList()) }
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                AdminTextField(stringResource(PageStrings.firstName), firstName) { firstName = it }
                AdminTextField(stringResource(PageStrings.lastName), lastName) { lastName = it }
                AdminTextField(stringResource(PageStrings.mobileNumber), mobile) { mobile = it }
                AdminTextField(stringResource(PageStrings.email), email) { email = it }
                when (teams) {
                    is PickMachineTeam -> TitledCard(title = teams.title) {
                        teams.teams.forEach { item ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Checking adds item.id and unchecking removes it. A check only
                                // arrives while the box is unchecked, so the id is absent at that
                                // point and each id appears once.
                                Checkbox(item.id in picked, { on -> picked = if (on) picked + item.id else picked - item.id })
                                Text(item.name)
                            }
                        }
                    }
                    is NoTeams -> Text(teams.message)
                }
                AdminError(model.errorMessage)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    ActionButton(text = stringResource(PageStrings.save), onClick = {
                        editor.dispatch(SaveIntent(model.orgNum, model.userId, mobile, firstName, lastName, email, picked))
                    })
                    // The model's own delete intent is dispatched as it is. With no intent there
                    // is no button.
                    model.deleteIntent?.let { delete -> OutlinedButton({ editor.dispatch(delete) }) { Text(stringResource(PageStrings.deleteMember)) } }
                }
            }
        }
    }
}

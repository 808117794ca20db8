/*
 * Shows the edit form of one machine team, or of a new team when team is null. An editor from the
 * view model, bound to this screen's coroutine scope, supplies the form model as state. The
 * members list comes from a separate flow. The name and the picked box ids are kept locally and
 * only reach the editor when Save submits a SaveMachineTeam intent. Opening a member or a FeltBoks
 * is left to the caller through callbacks, where null means a new one.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ListItem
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
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Success
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.card.TitledCard
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feature.machineteam.edit.EditTeamViewModel
import no.callelor.feature.machineteam.edit.command.Boxes
import no.callelor.feature.machineteam.edit.command.NoGreenGox
import no.callelor.feature.machineteam.edit.command.SaveMachineTeam
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** A machine team: its name and FeltBoks (saved together), its members, and deleting it. */
@Composable
fun AdminEditTeamScreen(
    viewModel: EditTeamViewModel,
    team: Long?,
    onBack: () -> Unit,
    onNavigateToEditMember: (Long?) -> Unit,
    onNavigateToEditFeltBoks: (Long?) -> Unit,
) {
    // Work the editor launches in this scope is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Keyed on team: a different id creates a new editor, while recomposing with the same id keeps
    // the existing one and its state.
    val editor = remember(team) { viewModel.editor(team, scope) }
    val state by editor.state.collectAsState()
    // Starts as LoadingState, so the members card lists nobody until the flow delivers a Success.
    // It is keyed on team like the editor.
    val members by remember(team) { viewModel.members(team) }.collectAsState(LoadingState)
    // The title is the new-team string when no id was given, otherwise the team string.
    ScreenScaffold(stringResource(if (team == null) PageStrings.newTeam else PageStrings.team), onNavigateBack = onBack) {
        // The lambda runs only once the state is a Success, and model is the loaded form model.
        AdminContent(state) { model ->
            var name by remember(model) { mutableStateOf(model.name) }
            // Picks start from the model's Boxes; with NoGreenGox or no boxes they start empty.
            // Both local values are keyed on model, so a newly emitted model replaces any unsaved
            // edits to the name and the picks.
            var picked by remember(model) { mutableStateOf((model.feltBokses as? Boxes)?.pickedIds ?: emptyList()) }
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // A read-only message, if the model has one, is shown above the form.
                model.readOnlyMessage?.let { Text(it) }
                // Typing changes only the local name, not the editor's model.
                AdminTextField(stringResource(PageStrings.teamName), name) { name = it }
                // Which box section appears depends on the kind of the model's feltBokses.
                when (val boxes = model.feltBokses) {
                    is Boxes -> TitledCard(title = boxes.title) {
                        // Each box gets a row with a checkbox and a label.
                        boxes.boxList.forEach { box ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Checking appends the box id to picked, and unchecking removes
                                // it. The checkbox is disabled unless editableByOrgAdmin is true.
                                Checkbox(box.boxId in picked, { on -> picked = if (on) picked + box.boxId else picked - box.boxId }, enabled = model.editableByOrgAdmin)
                                // Tapping the label opens that box for editing, even when its
                                // checkbox is disabled.
                                Text("${box.title} (${box.subTitle})", Modifier.weight(1f).clickable { onNavigateToEditFeltBoks(box.boxId) })
                            }
                        }
                        // Null asks the caller to add a new box.
                        OutlinedButton({ onNavigateToEditFeltBoks(null) }, Modifier.padding(16.dp)) { Text(stringResource(PageStrings.addFeltBoks)) }
                    }
                    is NoGreenGox -> Column {
                        // NoGreenGox shows its message and still offers to add a box.
                        Text(boxes.message)
                        OutlinedButton({ onNavigateToEditFeltBoks(null) }) { Text(stringResource(PageStrings.addFeltBoks)) }
                    }
                    // With no boxes in the model, no box section is drawn.
                    null -> {}
                }
                // AdminError draws nothing when the message is null.
                AdminError(model.errorMessage)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Save passes the local name and picks together with the model's org number,
                    // team id, editable flag and legacy login ids, which are all unchanged. It is
                    // disabled under the same flag as the checkboxes.
                    ActionButton(text = stringResource(PageStrings.save), enabled = model.editableByOrgAdmin, onClick = {
                        editor.submitIntent(SaveMachineTeam(model.orgNum, model.machineTeamId, model.editableByOrgAdmin, name, model.legacySkogDataLoginIds, picked))
                    })
                    // The delete button appears only when the model carries a delete intent, and
                    // that intent is submitted as it is.
                    model.deleteIntent?.let { delete -> OutlinedButton({ editor.submitIntent(delete) }) { Text(stringResource(PageStrings.deleteTeam)) } }
                }
                // Members are shown only for an existing team. Entries appear only once members is
                // a Success; until then only the add button shows.
                if (team != null) TitledCard(title = stringResource(PageStrings.members)) {
                    (members as? Success)?.data?.forEach { member ->
                        ListItem(
                            headlineContent = { Text("${member.firstName} ${member.lastName}") },
                            supportingContent = { Text(member.mobileNumber) },
                            modifier = Modifier.clickable { onNavigateToEditMember(member.userId) },
                        )
                    }
                    // Null opens member editing for a new member.
                    OutlinedButton({ onNavigateToEditMember(null) }, Modifier.padding(16.dp)) { Text(stringResource(PageStrings.addMember)) }
                }
            }
        }
    }
}

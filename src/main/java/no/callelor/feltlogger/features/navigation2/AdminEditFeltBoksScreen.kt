/*
 * Edits one FeltBoks through an editor that the view model makes for the box id and this
 * composition's coroutine scope. The editor's state comes in, each field is copied into local
 * Compose state, and Save builds the box from those local values plus the serial text and hands it
 * to the editor. Delete shows only for an existing box.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.input.OrgTextInput
import no.callelor.common.model.input.OrgTextInputType
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.list.SelectableList
import no.callelor.design.compose.components.list.SelectableListState
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feature.admin.data.VehicleType
import no.callelor.feature.admin.ui.EditFeltBoksViewModel
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** A FeltBoks ([team] is the box's id, null for a new one): name, network, password, serial and machine type. */
@Composable
fun AdminEditFeltBoksScreen(viewModel: EditFeltBoksViewModel, onBack: () -> Unit, team: Long?) {
    val scope = rememberCoroutineScope()
    // Keyed on team, so another box id gets a fresh editor. The scope from rememberCoroutineScope
    // is cancelled when this screen leaves composition.
    val editor = remember(team) { viewModel.editor(team, scope) }
    val state by editor.state.collectAsState()
    ScreenScaffold(stringResource(if (team == null) PageStrings.newFeltBoks else PageStrings.feltBoks), onNavigateBack = onBack) {
        AdminContent(state) { form ->
            var alias by remember(form.box, form.serial) { mutableStateOf(OrgTextInput(OrgTextInputType.MachineName, form.box.alias)) }
            var ssid by remember(form.box, form.serial) { mutableStateOf(OrgTextInput(OrgTextInputType.MachineName, form.box.ssid)) }
            var password by remember(form.box, form.serial) { mutableStateOf(OrgTextInput(OrgTextInputType.MachineName, form.box.password)) }
            var serial by remember(form.box, form.serial) { mutableStateOf(OrgTextInput(OrgTextInputType.MachineName, form.serial)) }
            var type by remember(form.box, form.serial) { mutableStateOf(form.box.machineType) }
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                AdminTextField(stringResource(PageStrings.name), alias) { alias = it }
                AdminTextField(stringResource(PageStrings.networkName) + " (SSID)", ssid) { ssid = it }
                AdminTextField(stringResource(PageStrings.password), password, secret = true) { password = it }
                // For an existing box the serial field is hidden, so serial keeps form.serial, and
                // that is what Save passes on.
                if (form.isNew) AdminTextField(stringResource(PageStrings.serialNumber), serial) { serial = it }
                // Labels follow VehicleType.entries order, so the selected index is type.ordinal
                // and a pick maps back through entries[it]. The when has no else, so a new
                // VehicleType needs a label here before this compiles.
                SelectableList(state = SelectableListState(VehicleType.entries.map { stringResource(when (it) { VehicleType.Combi -> PageStrings.combi; VehicleType.Harvester -> PageStrings.harvester; VehicleType.Forwarder -> PageStrings.forwarder }) }, type.ordinal), onSelect = { type = VehicleType.entries[it] })
                AdminError(form.errorMessage)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Only alias, SSID, password and machine type are copied onto form.box. The
                    // other fields of the box pass through unchanged.
                    ActionButton(text = stringResource(PageStrings.save), onClick = { editor.save(form.box.copy(alias = alias.text, ssid = ssid.text, password = password.text, machineType = type), serial.text) })
                    if (!form.isNew) OutlinedButton(editor::delete) { Text(stringResource(PageStrings.deleteFeltBoks)) }
                }
            }
        }
    }
}

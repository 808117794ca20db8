/*
 * Edits the organisation's text inputs. The model's list is copied into local state, each field
 * replaces its own entry by index, and Save dispatches SaveOrgInfo with the whole edited list.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.callelor.common.model.input.OrgTextInputType
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feature.org.EditOrganizationViewModel
import no.callelor.feature.org.model.SaveOrgInfo
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** The current organisation's name, address and e-mail. */
@Composable
fun AdminEditOrganizationScreen(viewModel: EditOrganizationViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    ScreenScaffold(stringResource(PageStrings.organisationInformation), onNavigateBack = onBack) {
        AdminContent(state) { model ->
            var inputs by remember(model) { mutableStateOf(model.textInputs) }
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                inputs.forEachIndexed { index, input ->
                    AdminTextField(input.type.label(), input) { changed -> inputs = inputs.toMutableList().also { it[index] = changed } }
                }
                AdminError(model.errorMessage)
                // Sends the local inputs rather than model.textInputs, so what is saved is what
                // the user sees.
                ActionButton(text = stringResource(PageStrings.save), onClick = { viewModel.dispatch(SaveOrgInfo(inputs)) })
            }
        }
    }
}

@Composable
private fun OrgTextInputType.label() = when (this) {
    OrgTextInputType.OrgName -> stringResource(PageStrings.name)
    OrgTextInputType.Address -> stringResource(PageStrings.address)
    OrgTextInputType.PostalCode -> stringResource(PageStrings.postalCode)
    OrgTextInputType.PostalCity -> stringResource(PageStrings.city)
    OrgTextInputType.Email -> stringResource(PageStrings.email)
    else -> name
}

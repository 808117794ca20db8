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

/** The current organisation's name, address and e-mail. */
@Composable
fun AdminEditOrganizationScreen(viewModel: EditOrganizationViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    ScreenScaffold("Organisation information", onNavigateBack = onBack) {
        AdminContent(state) { model ->
            var inputs by remember(model) { mutableStateOf(model.textInputs) }
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                inputs.forEachIndexed { index, input ->
                    AdminTextField(input.type.label(), input) { changed -> inputs = inputs.toMutableList().also { it[index] = changed } }
                }
                AdminError(model.errorMessage)
                ActionButton(text = "Save", onClick = { viewModel.dispatch(SaveOrgInfo(inputs)) })
            }
        }
    }
}

private fun OrgTextInputType.label() = when (this) {
    OrgTextInputType.OrgName -> "Name"
    OrgTextInputType.Address -> "Address"
    OrgTextInputType.PostalCode -> "Postal code"
    OrgTextInputType.PostalCity -> "City"
    OrgTextInputType.Email -> "E-mail"
    else -> name
}

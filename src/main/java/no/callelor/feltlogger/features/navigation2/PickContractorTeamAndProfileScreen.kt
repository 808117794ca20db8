/*
 * Shows the pick list that the view model builds for the key's pick type and returns every choice
 * to the view model as an intent. Koin creates the view model with the pick type wrapped as its
 * argument. Its state goes through ResourceContent, which draws the title, a single-choice list
 * and a Done button. Neither a row tap nor Done changes anything on the screen directly. The next
 * state from the view model decides what is checked and whether the page ends.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavKey
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.compose.components.list.SelectableList
import no.callelor.design.compose.components.list.SelectableListState
import no.callelor.feltlogger.features.destinations.FinishPage
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickContractorTeamAndProfileArgument
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickContractorTeamViewModel
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.Outcome
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** Picks the machine team the user works in, or the team member the user logs as ([key]'s pick type). */
@Composable
fun PickContractorTeamAndProfileScreen(
    onBack: () -> Unit,
    key: PickContractorTeamAndProfileKey,
    onContractorTeamAndProfilePicked: (NavKey) -> Unit,
    viewModel: PickContractorTeamViewModel = koinViewModel { parametersOf(PickContractorTeamAndProfileArgument(key.pickType)) },
) {
    // Collection follows the lifecycle, so the state is not collected while the screen is stopped.
    val state by viewModel.state.collectAsStateWithLifecycle()
    ResourceContent(state) { result ->
        Column(Modifier.padding(16.dp)) {
            Text(result.title, style = MaterialTheme.typography.titleLarge)
            // The selected index is the first checked item. indexOfFirst gives -1 when none is
            // checked, and takeIf turns that into null so no row is selected. For checked flags
            // false, true, true, the selection is 1.
            SelectableList(
                state = SelectableListState(result.items.map { it.name }, result.items.indexOfFirst { it.checked }.takeIf { it >= 0 }),
                onSelect = { viewModel.dispatch(result.items[it].intent) },
            )
            // Done does not navigate here. It hands the view model an Outcome carrying FinishPage,
            // and the view model decides the next step.
            ActionButton(Modifier.padding(top = 16.dp), stringResource(PageStrings.done), { viewModel.dispatch(Outcome(FinishPage)) })
        }
    }
}

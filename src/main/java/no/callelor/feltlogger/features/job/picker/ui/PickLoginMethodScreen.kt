/*
 * Renders the picker as a titled screen with two tappable login rows, and each row forwards its
 * tap straight to the view model. The view model, not this UI, stops a second choice from
 * dispatching, so the rows stay clickable after the first tap.
 */
package no.callelor.feltlogger.features.job.picker.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import no.callelor.design.compose.ui.tokens.AppTokens
import no.callelor.design.compose.ui.widgets.screen.AppScreen
import no.callelor.feltlogger.features.job.picker.PickLoginMethodViewModel

import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.login_join_choice_title
import resources.login_join_continue_legacy
import resources.login_join_continue_legacy_description
import resources.login_join_continue_vsysid
import resources.login_join_continue_vsysid_description

/**
 * The login-method picker: the two continue actions (VSysID and legacy),
 * separated by a divider. Each option dispatches its [PickLoginMethodViewModel]
 * action; backing out calls [PickLoginMethodViewModel.onBack].
 */
@Composable
fun PickLoginMethodScreen(viewModel: PickLoginMethodViewModel) {
    // AppScreen supplies the titled frame and back handling. Back goes to onBack, which skips the
    // view model's one-shot flag and so can fire more than once.
    AppScreen(
        title = stringResource(Res.string.login_join_choice_title),
        onBack = { viewModel.onBack() },
    ) {
        // A full-width column stacks the options top to bottom with the divider between them.
        Column(modifier = Modifier.fillMaxWidth()) {
            // Passed as a method reference, so every tap calls vsysIDChosen, and once either
            // option has been chosen further taps do nothing.
            LoginMethodCard(
                title = stringResource(Res.string.login_join_continue_vsysid),
                description = stringResource(Res.string.login_join_continue_vsysid_description),
                onClick = viewModel::vsysIDChosen,
            )

            // The 16dp horizontal inset matches the rows' horizontal padding.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = AppTokens.dividerThickness,
                color = MaterialTheme.colorScheme.outlineVariant,
            )

            // Shares the first row's one-shot flag, so choosing either option silences both.
            LoginMethodCard(
                title = stringResource(Res.string.login_join_continue_legacy),
                description = stringResource(Res.string.login_join_continue_legacy_description),
                onClick = viewModel::legacyChosen,
            )
        }
    }
}

/**
 * A single tappable login-method row: a [title] with a lighter [description]
 * beneath it.
 */
@Composable
@Suppress("FunctionNaming")
private fun LoginMethodCard(
    title: String,
    description: String,
    onClick: () -> Unit,
) {
    // Because clickable comes before padding, the whole padded row receives taps, not only the
    // text.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 16.dp),
    ) {
        // Setting W600 on top of labelLarge makes the title heavier than the description.
        Text(
            text = title,
            style = MaterialTheme.typography.labelLarge,
            fontWeight = FontWeight.W600,
            color = MaterialTheme.colorScheme.onSurface,
        )
        // The 2dp top gap and the onSurfaceVariant colour set the description apart from the
        // title.
        Text(
            text = description,
            modifier = Modifier.padding(top = 2.dp),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/*
 * Holds two session pages: a confirm dialog for logging the FeltLogg user out, and a language
 * picker that lists the view model's languages and marks the one whose code is currently selected.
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
import no.callelor.design.compose.components.list.SelectableList
import no.callelor.design.compose.components.list.SelectableListState
import no.callelor.feature.dialog.ConfirmDialog
import no.callelor.feltlogger.features.job.logout.FeltLoggLogoutViewModel
import no.callelor.feltlogger.features.language.PickLanguageViewModel
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import commonresources.CommonResourceKeys
import commonresources.logOut
import resources.Res
import resources.language_label
import app.resources.PageStrings

/** Asks to log the FeltLogg user out of every organisation; the view model logs out and opens the FeltLogg login. */
@Composable
fun LogOutFeltLoggScreen(
    viewModel: FeltLoggLogoutViewModel,
    navigateBack: () -> Unit,
    navigateToFeslLogin: () -> Unit,
    navigateToPickSkogdataClients: (Boolean) -> Unit,
    navigateToPickVsysIDLoginMethod: () -> Unit,
) {
    // Dismissing calls the view model's hideLoading and confirming calls its startLogout. The
    // dialog's title and confirm label come from string resources.
    ConfirmDialog(
        stringResource(PageStrings.logoutFeltLogg),
        onDismiss = viewModel::hideLoading,
        onConfirm = viewModel::startLogout,
        confirmLabel = stringResource(CommonResourceKeys.logOut),
    )
}

/** Picks the language of the program's texts. */
@Composable
fun PickLanguageScreen(navigateBack: () -> Unit, viewModel: PickLanguageViewModel = koinViewModel()) {
    // Collected with the lifecycle, so updates stop while the page is not at least started.
    val selected by viewModel.selected.collectAsStateWithLifecycle()
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(Res.string.language_label), style = MaterialTheme.typography.titleLarge)
        // indexOfFirst gives -1 when no language has the selected code, and takeIf turns that into
        // null so no row is marked. A tapped index maps back into the same languages list, and
        // pick receives navigateBack along with that language.
        SelectableList(
            state = SelectableListState(viewModel.languages.map { it.name }, viewModel.languages.indexOfFirst { it.code == selected }.takeIf { it >= 0 }),
            onSelect = { viewModel.pick(viewModel.languages[it], navigateBack) },
        )
    }
}

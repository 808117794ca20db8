/*
 * Shows the login screen from the login feature's state. Each organisation client is listed with a
 * line telling whether it is logged in, or else whether it uses VSYS-ID or a password. Tapping a
 * client hands it to feature.logIn. Once the state reports a login, a button calls
 * feature.proceed. Closing calls feature.close. Everything the screen does goes through the
 * feature; its own parameters are only the view model and navigation callbacks.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavKey
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.card.TitledCard
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feltlogger.features.feltlogglogin.login.LoginViewModel
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** A registration of a Garmin watch; no screen of this program shows it. */
data object GarminRegisterKey : NavKey

/**
 * The FeltLogg login: the organisation clients to log in to (VSYS-ID or user name and
 * password), and going on to the job menu once logged in to one.
 */
@Composable
fun FeltLoggLoginScreen(
    viewModel: LoginViewModel,
    navigateBack: () -> Unit,
    navigateToMain: () -> Unit,
    navigateToRegisterGarmin: () -> Unit,
    navigateToSkogDataLogin: (String) -> Unit,
    navigateToVsysIDLogin: (String?) -> Unit,
) {
    val feature = viewModel.feature
    // Collection pauses while the lifecycle is below started.
    val state by feature.state.collectAsStateWithLifecycle()
    ScreenScaffold(stringResource(PageStrings.loginTitle), onCloseClick = feature::close) {
        // The column scrolls when the clients do not fit.
        Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
            TitledCard(title = stringResource(PageStrings.organisations)) {
                // For the supporting line, loggedIn wins over the login kind. Each row is tagged
                // "login-" plus the org number for tests.
                state.clients.forEach { client ->
                    ListItem(
                        headlineContent = { Text(client.name) },
                        supportingContent = { Text(stringResource(if (client.loggedIn) PageStrings.loggedIn else if (client.vsysId) PageStrings.loginWithVsysId else PageStrings.loginWithPassword)) },
                        modifier = Modifier.testTag("login-${client.orgNum}").clickable { feature.logIn(client) },
                    )
                }
            }
            // Shown only while state.loggedIn is true.
            if (state.loggedIn) ActionButton(Modifier.padding(16.dp), stringResource(PageStrings.goToJobs), feature::proceed)
        }
    }
}

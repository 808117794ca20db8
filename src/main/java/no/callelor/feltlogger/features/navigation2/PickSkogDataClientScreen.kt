/*
 * Lists the clients the picker's view model offers, with a message from the map layer repository
 * below them. Koin builds the view model from the key's showClientLoggedIn flag. Each row
 * dispatches that client's own action, so the screen never chooses a client itself. The picker
 * state and the message come from two separate flows, and each redraws the column on its own.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.feltlogger.features.job.pickclient.PickClientArguments
import no.callelor.feltlogger.features.job.pickclient.PickClientViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/**
 * The organisation clients to pick from: a logged-in client is selected, any other opens its
 * login; the picker's messages (no access, selection failed) show below the list.
 */
@Composable
fun PickSkogDataClientScreen(
    clients: PickSkogDataClientKey,
    onSkogDataClientPicked: (String) -> Unit,
    viewModel: PickClientViewModel = koinViewModel { parametersOf(PickClientArguments(clients.showClientLoggedIn)) },
    messages: MapLayerRepository = koinInject(),
) {
    // The picker state drives ResourceContent. Its loading and error views come from that
    // component and not from this screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The message is collected apart from the picker state, so a new or cleared message redraws
    // the column even when the client list has not changed.
    val message by messages.message.collectAsStateWithLifecycle()
    // The message sits inside the content block, so it only shows once the picker has a model.
    ResourceContent(state) { model ->
        Column(Modifier.verticalScroll(rememberScrollState()).padding(vertical = 16.dp)) {
            // The heading text comes from the model, not from a string resource.
            Text(model.heading, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleLarge)
            // One row per client, in model order. Each row is tagged with its org number so tests
            // can find a given client. A logged-in client's line shows its org number inside the
            // orgNumLoggedIn string; any other client shows the bare org number.
            model.clients.forEach { client ->
                ListItem(
                    headlineContent = { Text(client.name) },
                    supportingContent = { Text(if (client.loggedIn) stringResource(PageStrings.orgNumLoggedIn, client.orgNum) else client.orgNum) },
                    leadingContent = { Image(painterResource(client.logo), null, Modifier.size(40.dp)) },
                    modifier = Modifier.testTag("client-${client.orgNum}").clickable { viewModel.dispatch(client.action) },
                )
            }
            // A null message draws nothing. A present one is tagged so tests can read it.
            message?.let { Text(it.text, Modifier.padding(16.dp).testTag("message")) }
        }
    }
}

/*
 * Compose screens for support: a network problem notice, a form that sends a message with debug
 * information to support, a filterable list of recent log lines, and the user manual in an
 * embedded web panel. Each screen collects the state flows of the view model or feature it is
 * handed and renders them. User actions go back as calls on that object or through the navigation
 * lambdas. The problem and manual screens both pass the manual's resource path to onOpenDocument,
 * and the manual screen forces JavaFX class initialisation before its web panel is built.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import no.callelor.design.compose.components.input.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.SwingPanel
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feltlogger.features.contactsupport.ContactSupportModule
import no.callelor.feltlogger.features.logs.LogsViewModel
import no.callelor.feltlogger.features.settings.warning.WarningContent
import no.callelor.feltlogger.features.settings.warning.WarningController
import no.callelor.library.logging.LocationSource
import no.callelor.webpanel.Html
import org.koin.compose.viewmodel.koinViewModel
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** The user manual, shipped with the app as a web page. */
internal const val USER_MANUAL_RESOURCE = "manual/user_manual.html"

/** A problem with the machine's network and what to do about it; the manual tells more. */
@Composable
fun ProblemScreen(viewModel: WarningController, onBack: () -> Unit, onOpenDocument: (String, String) -> Unit) {
    Column(Modifier.fillMaxSize()) {
        // Weight 1f gives the warning content all the height the button row leaves, which keeps
        // the row at the bottom of the screen.
        Box(Modifier.weight(1f)) { WarningContent(viewModel) }
        Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onBack) { Text(stringResource(PageStrings.close)) }
            // The title is resolved here in composition because stringResource cannot be called
            // inside the click lambda; the same text labels the button and names the opened
            // document.
            val manual = stringResource(PageStrings.userManual)
            TextButton(onClick = { onOpenDocument(manual, USER_MANUAL_RESOURCE) }) { Text(manual) }
        }
    }
}

/** Writing to support: the debug information that goes with the message, and sending both. */
@Composable
fun ContactSupportScreen(
    key: ContactSupportKey,
    onNavigateBack: () -> Unit,
    viewModel: ContactSupportModule = koinViewModel(),
) {
    val feature = viewModel.getSupportFeature()
    // Every field below reads from this one snapshot of the feature's state, and each new emission
    // recomposes the form.
    val state by feature.state.collectAsState()
    ScreenScaffold(stringResource(PageStrings.contactSupport), onNavigateBack = onNavigateBack) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(state.title, style = MaterialTheme.typography.titleMedium)
            // Edits go through setMessage, and the field shows state.message, so typed text
            // appears only once the feature emits it back.
            OutlinedTextField(
                state.message,
                feature::setMessage,
                Modifier.fillMaxWidth().testTag("message"),
                label = { Text(stringResource(PageStrings.whatHappened)) },
                minLines = 4,
            )
            // Sending is disabled while state.loading is true, so a second tap cannot start
            // another send before the first finishes.
            ActionButton(modifier = Modifier.testTag("send"), text = stringResource(PageStrings.sendToSupport), onClick = feature::send, enabled = !state.loading)
            state.reportPath?.let { Text(stringResource(PageStrings.reportPath, it), style = MaterialTheme.typography.bodySmall) }
            Text(stringResource(PageStrings.sentAlong), style = MaterialTheme.typography.titleSmall)
            state.debugInfo.forEach { (name, value) -> Text("$name: $value", style = MaterialTheme.typography.bodySmall) }
        }
    }
}

/** The newest lines of the app's log, with a filter. */
@Composable
fun LogsScreen(onBackClicked: () -> Unit, viewModel: LogsViewModel) {
    val entries by viewModel.entries.collectAsState()
    val filter by viewModel.filter.collectAsState()
    // The pattern has no year, so an entry at 14:05:09 on 3 July shows as "03.07 14:05:09".
    val format = SimpleDateFormat("dd.MM HH:mm:ss")
    ScreenScaffold(stringResource(PageStrings.logs), onNavigateBack = onBackClicked) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Typing writes straight into the view model's filter flow, and the field's text
                // comes back from the collected filter.
                OutlinedTextField(filter, { viewModel.filter.value = it }, Modifier.weight(1f).testTag("filter"), label = { Text(stringResource(PageStrings.filter)) }, singleLine = true)
                OutlinedButton(onClick = viewModel::refresh) { Text(stringResource(PageStrings.refresh)) }
            }
            LazyColumn(Modifier.fillMaxSize()) {
                // The level is an index into LocationSource.entries, and the line shows that
                // entry's name; a level outside that list, such as a negative one, falls back to
                // the raw number.
                items(entries) { entry ->
                    ListItem(
                        headlineContent = { Text(entry.message) },
                        overlineContent = {
                            Text("${format.format(Date(entry.time))} ${LocationSource.entries.getOrNull(entry.level) ?: entry.level} ${entry.category}")
                        },
                    )
                }
            }
        }
    }
}

/** The user manual, shown in a web view; [onOpenDocument] opens it in the document viewer. */
@Composable
fun UserManualScreen(navigateBack: () -> Unit, onOpenDocument: (String, String) -> Unit) {
    // The colour is read here because the SwingPanel factory is not composable;
    // java.awt.Color(int) ignores the alpha byte, so the panel background is opaque.
    val background = MaterialTheme.colorScheme.background.toArgb()
    // The safe call keeps a missing manual resource from throwing.
    val html = Thread.currentThread().contextClassLoader.getResource(USER_MANUAL_RESOURCE)?.readText() ?: ""
    val manual = stringResource(PageStrings.userManual)
    ScreenScaffold(manual, onNavigateBack = navigateBack) {
        Column(Modifier.fillMaxSize()) {
            TextButton(onClick = { onOpenDocument(manual, USER_MANUAL_RESOURCE) }) { Text(stringResource(PageStrings.openInViewer)) }
            // The factory runs once, when the panel is created, so the HTML and background are the
            // ones captured on that run.
            SwingPanel(
                modifier = Modifier.fillMaxSize().testTag("manual"),
                factory = { initJavaFxNodes(); no.callelor.webpanel.create(Html(html), java.awt.Color(background)) },
            )
        }
    }
}

/**
 * Initialises JavaFX's Node class (and with it NodeHelper) on this thread before a web panel is made: the panel
 * starts its web view on the JavaFX thread (Node first) while adding it here starts NodeHelper first, and the two
 * class initialisers would wait on each other.
 */
internal fun initJavaFxNodes() {
    // Passing true makes forName run Node's static initialisers now; a class initialises only once
    // per loader, so later calls do not repeat that work.
    Class.forName(javafx.scene.Node::class.java.name, true, javafx.scene.Node::class.java.classLoader)
}

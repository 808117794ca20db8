/*
 * Composable screens for a connected machine: its file listing, the serial GNSS receiver settings,
 * the parser report of a production file, an image or PDF viewer and the listing of a zip file.
 * Each screen collects a view model's state flow and draws it inside ScreenScaffold, mostly
 * through ResourceContent, which draws the loaded data. User input goes back to the view model as
 * an action, an event or a direct call, and the view model's next emission redraws the screen.
 * Navigation happens only through the callbacks passed in, or through the view model, as with the
 * viewer's dismiss event.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import no.callelor.design.compose.components.input.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import java.io.File
import no.callelor.common.model.ContentState
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.design.ui.components.feedback.alert.AlertUi
import no.callelor.feltlogger.features.destinations.OpenFileExternal
import no.callelor.feltlogger.features.file.fileviewer.FileViewerViewModel
import no.callelor.feltlogger.features.file.fileviewer.model.FileViewerAction
import no.callelor.feltlogger.features.file.fileviewer.model.FileViewerKind
import no.callelor.feltlogger.features.file.unzip.ZippedFileViewModel
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesViewModel
import no.callelor.feltlogger.features.machine.machinefiles.ui.ForceRefreshMachineFiles
import no.callelor.feltlogger.features.machine.parser.ParserViewModel
import no.callelor.feltlogger.features.settings.machine.MachineSettingsViewModel
import no.callelor.feltlogger.features.settings.machine.model.AlertDefaults
import no.callelor.feltlogger.features.settings.machine.model.AlertText
import no.callelor.feltlogger.features.settings.machine.model.AlertWithText
import no.callelor.feltlogger.features.settings.machine.model.EndpointCompanion
import no.callelor.feltlogger.features.settings.machine.serial.SerialSettingFields
import org.jetbrains.skia.Image as SkiaImage
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** The machine's files: a row per file (a tap does what the page was opened for) and a new scan. */
@Composable
fun MachineFilesScreen(viewModel: MachineFilesViewModel, navigateBack: () -> Unit) {
    val state by viewModel.machineFilesState.collectAsState()
    val options by viewModel.productionFiles.collectAsState()
    // The title is the state's own description while the state is a ContentState, otherwise the
    // fixed machine-files string.
    ScreenScaffold((state as? ContentState)?.description ?: stringResource(PageStrings.machineFiles), onNavigateBack = navigateBack) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // the options are the last days first, then all files
                options.forEachIndexed { i, option -> FilterChip(selected = option.selected, onClick = { viewModel.showAllFiles(i == 1) }, label = { Text(option.title) }) }
                // A new scan sends the same ForceRefreshMachineFiles action that the retry of
                // ResourceContent sends below.
                OutlinedButton(onClick = { viewModel.handleAction(ForceRefreshMachineFiles) }) { Text(stringResource(PageStrings.scanAgain)) }
            }
            // onEvent, such as a retry from an error view, forces a fresh scan rather than
            // reloading the cached listing.
            ResourceContent(state, onEvent = { viewModel.handleAction(ForceRefreshMachineFiles) }) { listing ->
                LazyColumn(Modifier.fillMaxSize()) {
                    // Each row shows only the last path segment of file.name, so "logs/2/a.txt" is
                    // shown as "a.txt", and its test tag "file:a.txt" is built the same way. Two
                    // files with the same base name therefore share a tag.
                    items(listing.files) { file ->
                        ListItem(
                            headlineContent = { Text(File(file.name).name) },
                            modifier = Modifier.testTag("file:" + File(file.name).name).clickable { viewModel.handleAction(file.action) },
                            supportingContent = { Text("${file.path}\n${file.lastModified} · ${file.size}") },
                        )
                    }
                }
            }
            // The message is drawn under the list whatever the loading state is, so it can appear
            // beside an error or loading view.
            state.message?.let { Text(it, Modifier.padding(16.dp)) }
        }
    }
}

/** The serial GNSS receiver: the port and baud typed, the receiver's state, and save and reset. */
@Composable
fun MachineSerialGNSSSettingsScreen(viewModel: MachineSettingsViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    // Null means the user has not typed a port yet, so the field shows the stored value from the
    // companion state. A typed value overrides the companion value until the state is reset.
    var port by remember { mutableStateOf<String?>(null) }
    var baud by remember { mutableStateOf<String?>(null) }
    ScreenScaffold(stringResource(PageStrings.serialGnssReceiver), onNavigateBack = onBack) {
        // While the view model has no state yet, the scaffold draws an empty body.
        val companion = state ?: return@ScreenScaffold
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            companion.alert?.let { AlertView(it) }
            // Each edit sends both fields to setInput, and the other field falls back to the
            // companion's value when it is still null. Typing "COM3" with no baud typed therefore
            // sends ("COM3", companion.password).
            OutlinedTextField(
                value = port ?: companion.username,
                onValueChange = { port = it; viewModel.setInput(it, baud ?: companion.password) },
                modifier = Modifier.fillMaxWidth().testTag("port"),
                label = SerialSettingFields.portLambda,
                singleLine = true,
            )
            OutlinedTextField(
                value = baud ?: companion.password,
                onValueChange = { baud = it; viewModel.setInput(port ?: companion.username, it) },
                modifier = Modifier.fillMaxWidth().testTag("baud"),
                label = SerialSettingFields.baudLambda,
                singleLine = true,
            )
            // One button serves three steps, chosen by the kind of alert on the position endpoint.
            // AlertText clears both local overrides, so the fields show the stored values again,
            // and then resets. AlertDefaults asks for a port search and, when one is found, fills
            // the port field and pushes it with the current baud. AlertWithText saves.
            EndpointButton(companion.positionEndpoint) {
                when (companion.positionEndpoint.alert) {
                    is AlertText -> { port = null; baud = null; viewModel.reset() }
                    AlertDefaults -> viewModel.searchPort()?.let { found -> port = found; viewModel.setInput(found, baud ?: companion.password) }
                    is AlertWithText -> viewModel.save()
                }
            }
            // The status endpoint's button always saves, whatever its alert.
            EndpointButton(companion.statusEndpoint) { viewModel.save() }
        }
    }
}

/**
 * Tests find the button through a test tag equal to its visible title. The subtitle line is left
 * out when it is empty.
 */
@Composable
private fun EndpointButton(endpoint: EndpointCompanion, onClick: () -> Unit) {
    Column {
        ActionButton(modifier = Modifier.testTag(endpoint.title), text = endpoint.title, onClick = onClick, enabled = endpoint.enabled)
        if (endpoint.subtitle.isNotEmpty()) Text(endpoint.subtitle, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * The alert's title and message are shown stacked under a single "alert" test tag.
 */
@Composable
private fun AlertView(alert: AlertUi) {
    Column(Modifier.testTag("alert")) {
        Text(alert.title, style = MaterialTheme.typography.titleSmall)
        Text(alert.message, style = MaterialTheme.typography.bodyMedium)
    }
}

/** The report the native core makes of a production file; [onOpenFile] shows the file itself. */
@Composable
fun ParserScreen(
    onBackClicked: () -> Unit,
    onOpenFile: (FileViewerKey) -> Unit,
    key: FeltBoksParserKey,
    viewModel: ParserViewModel = koinViewModel(parameters = { parametersOf(key) }),
) {
    val report by viewModel.report.collectAsState()
    ScreenScaffold(key.localFileName, onNavigateBack = onBackClicked) {
        Column(Modifier.fillMaxSize()) {
            // The viewer key takes the name and path from the parser key, and its third argument
            // is null.
            OutlinedButton(onClick = { onOpenFile(FileViewerKey(key.localFileName, key.localFilPath, null)) }, Modifier.padding(8.dp)) {
                Text(stringResource(PageStrings.showFile))
            }
            // The report text scrolls by itself inside the fixed button column, so a long report
            // leaves the open-file button in place.
            ResourceContent(report) { text ->
                Text(text, Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag("report"))
            }
        }
    }
}

/** An image or PDF file; a file the app cannot show opens in the system's own program. */
@Composable
internal fun FileViewerScreen(onBackClicked: () -> Unit, viewModel: FileViewerViewModel) {
    val content by viewModel.fileContent.collectAsState()
    // The title stays empty until the viewer's content has data.
    ScreenScaffold(content.data?.fileName ?: "", onNavigateBack = onBackClicked) {
        ResourceContent(content) { file ->
            when (file.kind) {
                FileViewerKind.Image -> {
                    // The bitmap is remembered per file path, so a new path starts again from null
                    // and is decoded afresh.
                    var bitmap by remember(file.filePath) { mutableStateOf<ImageBitmap?>(null) }
                    LaunchedEffect(file.filePath) {
                        // runCatching turns any failure to read or decode the file into null,
                        // instead of an exception thrown inside the effect.
                        bitmap = runCatching { SkiaImage.makeFromEncoded(File(file.filePath).readBytes()).toComposeImageBitmap() }.getOrNull()
                        // A file that cannot be shown as an image closes the viewer with a request
                        // to open it externally by path and name.
                        if (bitmap == null) viewModel.onEvent(FileViewerAction.Dismiss(true, OpenFileExternal(file.filePath, file.fileName)))
                    }
                    // Nothing is drawn while decoding is in progress or after a failure.
                    bitmap?.let { Image(it, file.fileName, Modifier.fillMaxSize()) }
                }
                FileViewerKind.Pdf -> Column(Modifier.padding(16.dp)) {
                    Text(file.fileName)
                    // PDFs are never rendered in the app: the button dismisses with the same
                    // external-open request that a failed image uses.
                    ActionButton(text = stringResource(PageStrings.open), onClick = { viewModel.onEvent(FileViewerAction.Dismiss(true, OpenFileExternal(file.filePath, file.fileName))) })
                }
            }
        }
    }
}

/** The files in a zip file; a tap takes one out and opens it. */
@Composable
fun ZippedFileScreen(onBackClicked: () -> Unit, viewModel: ZippedFileViewModel) {
    val entries by viewModel.entries.collectAsState()
    // The title is the zip's local file name, read from the view model's key rather than from the
    // loaded entries.
    ScreenScaffold(viewModel.key.localFileName, onNavigateBack = onBackClicked) {
        ResourceContent(entries) { names ->
            LazyColumn(Modifier.fillMaxSize()) {
                // Each entry name is used for both its test tag and its open call, so the names in
                // one zip are expected to differ.
                items(names) { name ->
                    ListItem(headlineContent = { Text(name) }, modifier = Modifier.testTag("entry:$name").clickable { viewModel.open(name) })
                }
            }
        }
    }
}

/*
 * Screen for the current job's attachments. It collects the view model's attachment list as state
 * and starts a sync from the server when first composed. The buttons sync, pick and attach a file,
 * or upload pending rows. Each row shows the file name, a waiting mark for rows stored only in the
 * app, and either Open or Download depending on whether the file is on disk.
 */
package no.callelor.feltlogger.features.job.attachments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import kotlinx.coroutines.launch
import no.callelor.feltlogger.datasources.targets.AttachmentLocation
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** The current job's attachments: fetch the list, attach a file, upload pending ones, download or open one. */
@Composable
fun AttachmentsScreen(viewModel: AttachmentsViewModel, onBack: () -> Unit) {
    val attachments by viewModel.attachments.collectAsState()
    val scope = rememberCoroutineScope()
    // Keyed on the view model, so the sync runs once per view model instance and again only when
    // the instance changes.
    LaunchedEffect(viewModel) { viewModel.sync() }
    ScreenScaffold(stringResource(PageStrings.attachments), onNavigateBack = onBack) {
        Column(Modifier.padding(16.dp)) {
            Row {
                // The suspending view model calls run in the composition's scope, so they are
                // cancelled when the screen leaves composition.
                Button(onClick = { scope.launch { viewModel.sync() } }) { Text(stringResource(PageStrings.update)) }
                // pickAndAttach launches in the view model's own scope, so it needs no coroutine
                // here.
                Button(onClick = { viewModel.pickAndAttach() }) { Text(stringResource(PageStrings.attachFile)) }
                Button(onClick = { scope.launch { viewModel.uploadPending() } }) { Text(stringResource(PageStrings.upload)) }
            }
            LazyColumn {
                items(attachments) { attachment ->
                    Row(Modifier.fillMaxWidth()) {
                        Text(attachment.attachmentDb.fileName, Modifier.weight(1f))
                        // Only rows with the ONLY_APP sync status get the waiting-for-upload mark.
                        if (attachment.attachmentDb.syncStatus == AttachmentLocation.ONLY_APP) Text(stringResource(PageStrings.waitingForUpload))
                        // Downloading saves the file, stores its local path on the row and reloads
                        // the list, so the row switches to Open.
                        if (attachment.onDisk) TextButton(onClick = { viewModel.open(attachment) }) { Text(stringResource(PageStrings.open)) }
                        else TextButton(onClick = { scope.launch { viewModel.download(attachment) } }) { Text(stringResource(PageStrings.download)) }
                    }
                }
            }
        }
    }
}

package no.callelor.feltlogger.features.job.vsysid.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import no.callelor.feltlogger.features.job.vsysid.LoginUpdateJob
import org.jetbrains.compose.resources.stringResource
import app.resources.ResourceEnvironment
import sharedresources.SharedStrings

/**
 * Shows the login update prompt for [job]: the title names the client, the update button starts
 * the update, and the cancel button or dismissing the prompt resets it.
 * @param job The job instance holding the login update args.
 */
@Composable
fun showLoginUpdate(
    job: LoginUpdateJob,
) {
  // Dismissing calls reset, just as cancel does. Because LoginUpdateJob acts only once, a
  // dismiss after the update button was pressed does nothing.
  AlertDialog(
      onDismissRequest = { onResetButton(job) },
      confirmButton = { renderUpdateButton(job) },
      dismissButton = { renderCancelButton(job) },
      title = { renderClientName(job) },
      text = LoginUpdateSingletons.bodyContent,
      tonalElevation = 0.dp,
  )
}

/** Handle dismissing the prompt by resetting the login update. */
private fun onResetButton(job: LoginUpdateJob) {
  job.reset()
}
/** Handle the update button press. */
private fun onUpdateButton(job: LoginUpdateJob) {
  job.startUpdate()
}
/** Handle the cancel button press. */
private fun onCancelButton(job: LoginUpdateJob) {
  job.reset()
}
/**
 * Renders the primary button for updating the login.
 * Triggers the [onUpdateButton] callback when pressed.
 * @param job The job instance.
 */
@Composable
private fun renderUpdateButton(job: LoginUpdateJob) {
    // The label lambda is a val in LoginUpdateSingletons, so the same instance is passed on every
    // pass.
    TextButton(onClick = { onUpdateButton(job) }, content = LoginUpdateSingletons.titleContent)
}
/**
 * Renders the secondary button for cancelling the login update.
 * Triggers the [onCancelButton] callback when pressed.
 * @param job The job instance.
 */
@Composable
private fun renderCancelButton(job: LoginUpdateJob) {
    TextButton(onClick = { onCancelButton(job) }, content = LoginUpdateSingletons.subtitleContent)
}
/**
 * Renders the localized title containing the client's name.
 * @param job The job instance used to extract the client name argument.
 */
@Composable
private fun renderClientName(job: LoginUpdateJob) {
    // The client name is the single format argument of the title string.
    val text = stringResource(SharedStrings.vsysidLoginUpdatedTitle(ResourceEnvironment), job.arguments.clientName)
    Text(text, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge)
}

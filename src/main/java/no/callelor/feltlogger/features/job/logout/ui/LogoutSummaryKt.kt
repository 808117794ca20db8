/*
 * Shows a ConfirmDialog for several logouts, labelled with all queued entries joined together, and
 * sends both of its callbacks into the same view model.
 */
package no.callelor.feltlogger.features.job.logout.ui

import androidx.compose.runtime.Composable
import no.callelor.feature.dialog.ConfirmDialog
import no.callelor.feltlogger.features.job.logout.MultiLogoutViewModel

@Composable
internal fun SummaryContent(
  viewModel: MultiLogoutViewModel
) {
  // For a queue of A and B, the label reads "A, B".
  val id = viewModel.Arguments.Queue.joinToString(", ")
  ConfirmDialog(id, { confirmSummary(viewModel) }, { cancelSummary(viewModel) })
}

private fun confirmSummary(viewModel: MultiLogoutViewModel) {
  viewModel.HideLoading()
}

private fun cancelSummary(viewModel: MultiLogoutViewModel) {
  viewModel.StartLogout()
}

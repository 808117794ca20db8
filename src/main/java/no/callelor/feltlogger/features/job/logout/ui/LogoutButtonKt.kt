/*
 * Shows a ConfirmDialog for a single logout, labelled with the view model's argument Id, and sends
 * both of its callbacks into that same view model.
 */
package no.callelor.feltlogger.features.job.logout.ui

import androidx.compose.runtime.Composable
import no.callelor.feature.dialog.ConfirmDialog
import no.callelor.feltlogger.features.job.logout.SingleLogoutViewModel

@Composable
internal fun LogoutContent(
  viewModel: SingleLogoutViewModel
) {
  val id = viewModel.Arguments.Id
  // The first lambda calls HideLoading and the second calls StartLogout, so the order of the two
  // arguments decides which dialog action does which.
  ConfirmDialog(id, { confirmLogout(viewModel) }, { cancelLogout(viewModel) })
}

private fun confirmLogout(viewModel: SingleLogoutViewModel) {
  viewModel.HideLoading()
}

private fun cancelLogout(viewModel: SingleLogoutViewModel) {
  viewModel.StartLogout()
}

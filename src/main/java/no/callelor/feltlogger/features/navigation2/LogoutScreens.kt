package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavKey
import no.callelor.feltlogger.features.job.logout.SkogDataLogoutViewModel
import no.callelor.feltlogger.features.job.logout.VsysIDLogoutViewModel
import no.callelor.feltlogger.features.job.logout.ui.LogoutContent
import no.callelor.feltlogger.features.job.logout.ui.SummaryContent
import no.callelor.feltlogger.features.job.vsysid.VsysIDLoginUpdatedArguments

/** Asks to log the SkogData client of [key] out; the view model logs out and closes the dialog. */
@Composable
fun LogOutSkogDataScreen(
    viewModel: SkogDataLogoutViewModel,
    key: LogOutSkogDataKey,
    navigateBack: () -> Unit,
    navigateToFeslLogin: () -> Unit,
    navigateToSkogDataLogin: (NavKey) -> Unit,
    navigateToVsysIDLogin: (NavKey) -> Unit,
) {
    LogoutContent(viewModel)
}

/** Asks to end the VSYS-ID session of [vsysIDKey]'s clients; the view model revokes it and closes the dialog. */
@Composable
fun LogOutVsysIDScreen(
    viewModel: VsysIDLogoutViewModel,
    vsysIDKey: LogOutVsysIDKey,
    navigateBack: () -> Unit,
    onLoginUpdated: (VsysIDLoginUpdatedArguments) -> Unit,
    navigateToFeslLogin: () -> Unit,
    navigateToVsysIDLogin: (NavKey) -> Unit,
) {
    SummaryContent(viewModel)
}

package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation3.runtime.NavKey
import no.callelor.feltlogger.features.job.picker.PickLoginMethodViewModel
import no.callelor.feltlogger.features.job.picker.PickVsysIDLoginMethodArguments
import no.callelor.feltlogger.features.job.picker.ui.PickLoginMethodScreen
import no.callelor.feltlogger.features.job.vsysid.LoginUpdateJob
import no.callelor.feltlogger.features.job.vsysid.VsysIDLoginUpdatedArguments
import no.callelor.feltlogger.features.job.vsysid.ui.showLoginUpdate
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The notice that a client now logs in with VSYS-ID; closes through [onDismiss] once the user
 * chose to update (the VSYS-ID login opens) or to wait.
 */
@Composable
fun VsysIDLoginUpdatedScreen(
    update: VsysIDLoginUpdatedArguments,
    onDismiss: () -> Unit,
    job: LoginUpdateJob = koinViewModel { parametersOf(update) },
) {
    val finished by job.finished.collectAsState()
    if (finished) LaunchedEffect(Unit) { onDismiss() } else showLoginUpdate(job)
}

/** Picks how to log in to the client of [key]: VSYS-ID or its own user name and password. */
@Composable
fun PickVsysIDLoginMethodScreen(
    key: PickVsysIDLoginMethodKey,
    onBack: () -> Unit,
    navigateToVsysIDLogin: (NavKey) -> Unit,
    viewModel: PickLoginMethodViewModel = koinViewModel { parametersOf(PickVsysIDLoginMethodArguments(key.orgNum)) },
) = PickLoginMethodScreen(viewModel)

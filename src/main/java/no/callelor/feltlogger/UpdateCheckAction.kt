/*
 * Watches the update state and reacts to each value. No update does nothing, a warning shows a
 * toast after five seconds, and a forced update sets the shared flag.
 */
package no.callelor.feltlogger

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import no.callelor.common.model.notifications.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.debuginfo.GnssReceiverManager
import no.callelor.feltlogger.debuginfo.UpdateState
import resources.Res
import resources.updateWarning

suspend fun UpdateCheckAction(
    mainAppViewModel: GnssReceiverManager,
    toastService: MapLayerRepository,
    res: ResourceProvider,
    forceUpdate: MutableState<Boolean>,
) {
    // collectLatest cancels the pending delay when a new state arrives, so a warning replaced
    // within five seconds never shows its toast.
    mainAppViewModel.updateState().collectLatest { state ->
        when (state) {
            UpdateState.NoUpdate -> {}
            UpdateState.UpdateWarning -> {
                delay(5000)
                res.getString(
                    Res.string.updateWarning
                ).let { toastService.showMessage(it) }
            }

            UpdateState.ForceUpdate -> {
                forceUpdate.value = true
            }
        }
    }
}

/*
 * Exposes the manager's picking flag and job flow to the UI, and runs pickup intents as
 * coroutines.
 */
package no.callelor.feltlogger.features.job.report

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.a.bm
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ModelResult
import no.callelor.feltlogger.features.job.pickup.PickupIntent
import no.callelor.feltlogger.ui.base.BaseViewModel

class ReportViewModel(
    private val manager: PickupViewModel
) : BaseViewModel() {

    private val loadingState: bm<Boolean> = manager.getPickingActive()
    /**
     * WhileSubscribed(5000) keeps the upstream running for five seconds after the last subscriber
     * leaves, so a quick resubscription reuses it. Until the first emission, readers see
     * DefaultSignState.
     */
    private val reports: StateFlow<ModelResult<*>> = manager.getJobFlow().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        DefaultSignState()
    )

    fun getLoading(): bm<Boolean> = loadingState

    fun getReports(): StateFlow<ModelResult<*>> = reports

    fun handleAction(action: PickupIntent) {
        // Each action runs in its own coroutine, which is cancelled with viewModelScope.
        // Concurrent actions are not serialized.
        viewModelScope.launch(block = PickupActionHandler(this, action))
    }
}

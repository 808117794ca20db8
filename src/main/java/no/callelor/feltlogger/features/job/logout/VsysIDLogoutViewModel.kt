/*
 * Passes all organisation numbers from its arguments to a forced VSYS-ID session revoke on
 * viewModelScope, then calls setLoading on the shared loading channel. A thrown Exception is only
 * logged, so setLoading runs either way; hideLoading calls setLoading alone.
 */
package no.callelor.feltlogger.features.job.logout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import no.callelor.common.Logger
import no.callelor.common.model.state.EventChannel
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService

class VsysIDLogoutViewModel(
    private val skogDataService: SkogDataSessionService,
    private val loadingState: EventChannel,
    val arguments: VsysIDLogoutArguments
) : BaseViewModel() {
    fun startLogout() {
        viewModelScope.launch {
            try {
                this@VsysIDLogoutViewModel.skogDataService.revokeVsysIdSession(arguments.orgNums, isForced = true)
            } catch (error: Exception) {
                // A failed logout is only logged; loading is hidden either way
                Logger.d(tag, "VSYS-ID logout did not fully complete", error)
            }
            this@VsysIDLogoutViewModel.loadingState.setLoading()
        }
    }

    fun hideLoading() {
        this.loadingState.setLoading()
    }

    /**
     * Log tag for startLogout's catch block, set during construction before any launch.
     */
    private val tag = "VsysIDLogoutViewModel"
}

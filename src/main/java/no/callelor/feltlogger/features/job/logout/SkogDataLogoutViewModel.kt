/*
 * Runs a forced SkogData logout for the organisation in its arguments on viewModelScope, then
 * calls setLoading on the shared loading channel; hideLoading calls the same method without
 * logging out.
 */
package no.callelor.feltlogger.features.job.logout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import no.callelor.common.model.state.EventChannel
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService

class SkogDataLogoutViewModel(
    private val skogDataService: SkogDataSessionService,
    private val loadingState: EventChannel,
    val arguments: SkogDataLogoutArguments
) : BaseViewModel() {
    fun startLogout() {
        viewModelScope.launch {
            this@SkogDataLogoutViewModel.skogDataService.logoutAsync(orgNum = arguments.orgNum, isForced = true)
            // Reached only when logoutAsync returns without throwing.
            this@SkogDataLogoutViewModel.loadingState.setLoading()
        }
    }

    fun hideLoading() {
        this.loadingState.setLoading()
    }
}

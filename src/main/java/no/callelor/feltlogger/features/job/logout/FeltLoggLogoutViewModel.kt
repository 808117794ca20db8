package no.callelor.feltlogger.features.job.logout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import no.callelor.common.Logger
import no.callelor.common.model.events.EventChannel
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.datasources.contractor.ContractorSource
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.features.destinations.FeltLoggLogin

/**
 * Logs the FeltLogg user out: out of every organisation logged in with user name and password
 * (their assignments deleted), out of the VSYS-ID session and its organisations, and the
 * machine team and profile forgotten; then the FeltLogg login opens.
 */
class FeltLoggLogoutViewModel(
    private val skogDataService: SkogDataSessionService,
    private val users: UserRepository,
    private val vsysIdSession: VsysIdSessionDataSource,
    private val contractorSource: ContractorSource,
    private val events: EventChannel,
) : BaseViewModel() {
    private val tag = "FeltLoggLogoutViewModel"

    fun startLogout() {
        viewModelScope.launch {
            users.fetchUsers().forEach { skogDataService.logoutUser(it.orgNum, true) }
            if (vsysIdSession.hasSession()) {
                try {
                    skogDataService.revokeVsysIdSession(vsysIdSession.observeOrgs().first().toList(), true)
                } catch (error: Exception) {
                    Logger.d(tag, "VSYS-ID logout did not fully complete", error)
                }
            }
            contractorSource.clearSelection()
            events.navigate(FeltLoggLogin(clearStack = true, showCloseButton = false))
        }
    }

    fun hideLoading() {
        events.navigateBack()
    }
}

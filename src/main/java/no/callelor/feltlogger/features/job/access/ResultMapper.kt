/*
 * Builds the login screen's ContentState by deriving loading, error, losing-client and auto-login
 * values from the login state and the repository, then handing them with the device state to the
 * manager's reportBuilder.
 */
package no.callelor.feltlogger.features.job.access

import no.callelor.common.model.ContentState
import no.callelor.feltlogger.datasources.vsysid.DeviceLoginState
import no.callelor.feltlogger.features.job.access.action.VsysIdLoginUiModel

/**
 * Maps a [LoginState] and the device login state to the
 * `VsysIdLoginUiModel` content state.
 */
private class ResultMapper(
    val manager: VsysIdLoginManager,
) {
    suspend operator fun invoke(
        state: LoginState,
        device: DeviceLoginState,
    ): ContentState<VsysIdLoginUiModel> {
        // Only the three in-progress states count as loading; failures and every other state
        // report false.
        val loadingState =
            state is WaitingForLoginState ||
                state is PreparingLoginState ||
                state is FinishingLoginState
        // Null unless the state is a FailedState, just as losingClientNames is null outside
        // AwaitingAccessConfirmation.
        val errorState = (state as? FailedState)?.message
        val losingClientNames =
            (state as? AwaitingAccessConfirmation)?.losingClientNames
        val autoLoginAvailable =
            manager.loginRepository.canAutoLogin()
        return ContentState(
            manager.reportBuilder.buildReport(
                loadingState,
                errorState,
                losingClientNames,
                autoLoginAvailable,
                device,
            ),
        )
    }
}

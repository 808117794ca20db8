package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.errors.ErrorMessages
import no.callelor.feltlogger.features.settings.settings.model.SettingsUiState

/**
 * Emits an error state for an exception caught in the settings flow.
 *
 * @param e The exception to present to the user.
 *
 * @see [ErrorState]
 */
internal suspend fun SettingsViewModel.SettingsErrorEmitter(
    collector: FlowCollector<Resource<SettingsUiState>>,
    e: Throwable,
) {
    // The throwable is kept next to the user-facing text, so the original cause stays available
    // with the error state.
    collector.emit(ErrorState(ErrorMessages.toUserFacingMessage(e), throwable = e))
}

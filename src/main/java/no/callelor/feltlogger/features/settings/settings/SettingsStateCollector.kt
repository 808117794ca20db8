/*
 * Builds the settings screen's state stream by merging five controller flows and forwarding each
 * rebuilt state into the calling collector.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import no.callelor.common.model.Resource
import no.callelor.common.model.language.ModelRequest
import no.callelor.feltlogger.features.settings.settings.intent.SettingsUiState

/**
 * Combines the state flows of the settings screen for the given request and emits the
 * combined result into this collector.
 */
suspend fun FlowCollector<Resource<SettingsUiState>>.collectSettingsState(
    controller: SettingsController,
    args: SettingsArguments,
    request: ModelRequest
) {
    val baseState = controller.getState()
    val activationState = controller.getToggleFlow()

    val locationHealth = controller.observeLocationRates()
    val syncState = controller.getSyncController().syncStateFlow()
    // Consecutive equal rates are dropped, so an unchanged rate does not rebuild the state.
    val rateState = controller.getLocationRateProvider().rateFlow().distinctUntilChanged()
    val submissionTrigger =
        SettingsScreenBuilder(controller, args, request)

    // combine waits until all five flows have emitted once, then calls the builder with the latest
    // value of each whenever any of them emits; emitAll suspends until the combined flow
    // completes.
    emitAll(
        combine(
            baseState,
            activationState,
            locationHealth,
            syncState,
            rateState,
            submissionTrigger::invoke
        )
    )
}

/*
 * Forwards one settings intent to the controller's view model when invoked, suspending until
 * handleIntent returns.
 */
package no.callelor.feltlogger.features.settings.settings

import no.callelor.feltlogger.features.settings.settings.model.SettingsIntent

private class SettingsIntentAction(
    private val controller: SettingsController,
    private val intent: SettingsIntent,
) {
    suspend operator fun invoke() {
        controller.viewModel.handleIntent(intent)
    }
}

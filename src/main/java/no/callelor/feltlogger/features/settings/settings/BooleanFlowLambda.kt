/*
 * Refreshes the controller's preferences store from a Boolean flow collector, emitting nothing
 * itself.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.invoke(settings: SettingsController) {
    settings.getPreferencesStore().refresh()
}

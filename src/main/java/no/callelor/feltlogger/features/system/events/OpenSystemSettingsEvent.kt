package no.callelor.feltlogger.features.system.events

import no.callelor.common.model.navigation.AppMessage
import no.callelor.library.system.settings.SettingsRequest

/** Asks the app shell to open a page of the system's own settings. */
data class OpenSystemSettingsEvent(val request: SettingsRequest) : AppMessage

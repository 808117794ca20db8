/*
 * A settings view model that extends Constants and only stores an EventChannel, adding no
 * behaviour.
 */
package no.callelor.feltlogger.features.settings

import no.callelor.common.model.events.EventChannel
import no.callelor.feltlogger.constants.Constants

class SettingsViewModel(
    private val resourceProvider: EventChannel,
) : Constants()

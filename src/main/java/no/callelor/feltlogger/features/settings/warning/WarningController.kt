/*
 * Backs a warning screen by exposing the warning type it was built with and turning user actions
 * into event-bus calls: either navigating back, or posting a destination that asks for Wi-Fi to be
 * turned on.
 */
package no.callelor.feltlogger.features.settings.warning

import no.callelor.common.model.events.EventBus
import no.callelor.common.model.settings.SettingsStore
import no.callelor.feltlogger.base.screen.ScreenController
import no.callelor.feltlogger.features.system.events.OpenSystemSettingsEvent
import no.callelor.library.system.settings.SettingsRequest
import no.callelor.library.system.settings.SettingsScreen
import no.callelor.feltlogger.features.destinations.PermissionAndSetting
import no.callelor.library.device.permissions.PermissionKind
import no.callelor.library.device.permissions.PermissionRequest

class WarningController(
    private val eventBus: EventBus,
    private val settings: SettingsStore,
    private val _warningType: WarningType,
) : ScreenController() {
    /**
     * Read-only view of the constructor argument, so the type stays fixed for the controller's
     * lifetime.
     */
    val warningType: WarningType
        get() = _warningType

    /**
     * Navigates back instead of reloading anything, so the screen is dismissed through the event
     * bus.
     */
    fun refresh() {
        eventBus.goBack()
    }

    fun openAndroidSettings() {
        // The navigation host takes only destinations; the desktop settles a Wi-Fi request by reading the network again.
        eventBus.post(
            PermissionAndSetting(PermissionRequest(PermissionKind.TurnOnWifi, false)),
        )
    }
}

package no.callelor.feltlogger.tracking.location.service

import no.callelor.common.model.layers.MapLayerRepository

/** Tells the user why tracking stopped, in the app's message bar. */
class NotificationHelper(private val messages: MapLayerRepository) {
    fun showOutlierNotification() = messages.showWarning("Sporingen stoppet: for mange posisjoner langt unna sporet.")
    fun showOutlierWarning() = showOutlierNotification()
    fun showSpeedWarning() = messages.showWarning("Sporingen stoppet: for høy fart over lengre tid.")
    fun showPermissionWarning() = messages.showWarning("Sporingen stoppet: appen har ikke tilgang til posisjon.")
}

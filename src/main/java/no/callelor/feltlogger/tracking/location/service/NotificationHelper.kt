/*
 * Shows tracking-stopped warnings in the message bar, and each call builds a fresh
 * ResourceProvider to format its string.
 */
package no.callelor.feltlogger.tracking.location.service

import no.callelor.common.model.layers.MapLayerRepository
import app.resources.PageStrings
import no.callelor.common.model.resources.ResourceProvider

/** Tells the user why tracking stopped, in the app's message bar. */
class NotificationHelper(private val messages: MapLayerRepository) {
    fun showOutlierNotification() = messages.showWarning(ResourceProvider().fetchFormatted(PageStrings.trackingStoppedOutliers))
    /**
     * Gives the same message as showOutlierNotification, so both names reach one call.
     */
    fun showOutlierWarning() = showOutlierNotification()
    fun showSpeedWarning() = messages.showWarning(ResourceProvider().fetchFormatted(PageStrings.trackingStoppedSpeed))
    fun showPermissionWarning() = messages.showWarning(ResourceProvider().fetchFormatted(PageStrings.trackingStoppedPermission))
}

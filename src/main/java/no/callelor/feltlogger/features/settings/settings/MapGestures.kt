/*
 * Holds the map's multitouch and rotation-lock gesture settings as one value.
 */
package no.callelor.feltlogger.features.settings.settings

data class MapGestures(
    val multitouch: Boolean,
    val rotationLocked: Boolean,
)

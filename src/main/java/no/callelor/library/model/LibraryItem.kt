package no.callelor.library.model

/**
 * The permissions and device settings the app relies on. A desktop grants the location and
 * notification permissions up front, so in practice only the network can be missing.
 */
data class LibraryItem(
    val foregroundLocation: Boolean = true,
    val locationService: Boolean = true,
    val locationAccuracy: Boolean = true,
    val notification: Boolean = true,
    val localNetwork: Boolean = true,
    val wifi: Boolean = true,
) {
    val isEnabled: Boolean get() = locationService
    val hasAccess: Boolean get() = foregroundLocation

    fun hasForegroundLocation() = foregroundLocation
    fun isForegroundLocationGranted() = foregroundLocation
    fun hasLocationPermission() = foregroundLocation
    fun hasLocationService() = locationService
    fun isLocationServiceOn() = locationService
    fun isLocationEnabled() = locationService
    fun hasLocationAccuracy() = locationAccuracy
    fun isLocationAccuracyOn() = locationAccuracy
    fun hasNotification() = notification
    fun isNotificationGranted() = notification
    fun hasNotificationPermission() = notification
    fun hasLocalNetwork() = localNetwork
    fun hasWifi() = wifi
    fun isWifiOn() = wifi
}

/*
 * NavDestination wrapping one PermissionRequest from the device permissions library.
 */
package no.callelor.feltlogger.features.destinations

import no.callelor.library.device.permissions.PermissionRequest

data class PermissionAndSetting(val request: PermissionRequest) : NavDestination()

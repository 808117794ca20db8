package no.callelor.library.device.permissions

/** A permission to ask for, or a device setting to turn on. */
enum class PermissionKind {
    PermissionForegroundLocation,
    PermissionNotification,
    PermissionLocalNetwork,
    TurnOnLocationService,
    TurnOnLocationAccuracy,
    TurnOnWifi,
}

/** Asks for [kind]; [returnWhenDone] goes back to the screen that asked once it is settled. */
data class PermissionRequest(val kind: PermissionKind, val returnWhenDone: Boolean)

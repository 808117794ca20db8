package no.callelor.feltlogger.features.settings.warning

// Borrowed by the navigation (the settings warning page owns it).
/** A problem the warning page explains. */
enum class WarningType { VpnOrAntivirusRunning, WifiControlDisabled }

package no.callelor.library.system.settings

/** A system settings page the user is sent to. */
enum class SettingsScreen {
    AndroidSettings,
}

data class SettingsRequest(val screen: SettingsScreen, val returnWhenDone: Boolean)

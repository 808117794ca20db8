package no.callelor.feltlogger.features.settings.settings

// Borrowed (login part): the settings part owns these; the onboarding's folder page reads them.
/** A setting's value: none, or a value (such as the production-file folder's path). */
sealed interface SettingValue {
    companion object {
        val Empty: SettingValue get() = SettingNone
    }
}

data object SettingNone : SettingValue

data class SettingWithValue(val path: String) : SettingValue

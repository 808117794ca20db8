package no.callelor.feltlogger.features.settings.settings

/** A setting's value: none, an empty one (nothing chosen yet), or a text (such as the production-file folder's path). */
sealed class SettingValue {
    companion object {
        val Empty: SettingValue get() = SettingEmpty
    }
}

data object SettingNone : SettingValue()

data object SettingEmpty : SettingValue()

data class SettingWithValue(val value: String) : SettingValue() {
    val path: String get() = value
}

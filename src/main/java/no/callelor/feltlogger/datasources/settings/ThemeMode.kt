package no.callelor.feltlogger.datasources.settings

/** The app's colour theme; [value] is what the settings store keeps. */
enum class ThemeMode(val value: String) {
    Light("light"),
    Dark("dark"),
    Auto("auto");

    fun storedValue(): String = value

    companion object {
        /** Nothing stored, or a value no mode has, means Auto. */
        fun fromValue(value: String?): ThemeMode = entries.firstOrNull { it.value == value } ?: Auto
    }
}

/** The location rate levels: 0 normal, 1 low, 2 minimum. */
object LocationRateLevels {
    fun normalize(level: Int): Int = level.coerceIn(0, 2)
}

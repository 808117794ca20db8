package no.callelor.feltlogger

/**
 * The preferences the window lifecycle loads on every foreground and background change. The
 * desktop keeps its settings in the settings store, read when asked, so nothing loads ahead.
 */
class AppPreferences {
    fun initialize() {}
}

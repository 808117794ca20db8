/*
 * Pushes a non-null theme mode to AppContext; a null mode leaves the platform setting unchanged.
 */
package no.callelor.feltlogger.debuginfo

import no.callelor.feltlogger.datasources.settings.ThemeMode

internal suspend fun ThemeModeEffect(themeMode: ThemeMode?, feltLoggPlatform: AppContext) {
    if (themeMode != null) {
        feltLoggPlatform.setThemeMode(themeMode)
    }
}

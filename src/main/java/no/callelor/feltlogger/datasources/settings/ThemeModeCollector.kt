/*
 * Turns each upstream value into a ThemeMode by comparing the value read under the key's theme
 * form with the Dark and Light keys.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.b.b.a.g_2
import kotlinx.coroutines.flow.FlowCollector

class ThemeModeCollector<in T>(
    private val downstream: FlowCollector<ThemeMode>,
    private val prefKey: PrefKeys
) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val themeValue = (value as g_2).let { prefs ->
            prefs.a(PrefKeys.themeModeKey(prefKey))
        }

        // Dark is checked first, and any value that matches neither key falls back to Auto.
        val themeMode = when (themeValue) {
            ThemeMode.Dark.key() -> ThemeMode.Dark
            ThemeMode.Light.key() -> ThemeMode.Light
            else -> ThemeMode.Auto
        }

        downstream.emit(themeMode)
    }
}

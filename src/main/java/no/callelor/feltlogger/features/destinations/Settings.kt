/*
 * Settings destination; when args is omitted, a new SettingsArguments with HighlightNone is built
 * on every call, and the mapper reports it as MenuSettings.
 */
package no.callelor.feltlogger.features.destinations

import no.callelor.feltlogger.features.settings.settings.HighlightNone
import no.callelor.feltlogger.features.settings.settings.SettingsArguments

data class Settings(
    val args: SettingsArguments = SettingsArguments(HighlightNone)
) : DefaultDestination()

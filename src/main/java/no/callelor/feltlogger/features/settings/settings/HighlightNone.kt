/*
 * Serializable singleton for no highlight; its fixed serial name keeps the encoded type tag
 * stable.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.callelor.feltlogger.features.settings.settings.SettingsArguments.Highlight.None")
object HighlightNone : SettingsArguments.Highlight()

/*
 * Wraps one highlight, either a ControlFile with orgNum or a FeltBoks with ssid and password,
 * serializable by both kotlinx.serialization and Java serialization.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlinx.serialization.Serializable

@Serializable
data class SettingsArguments(val highlight: Highlight) : java.io.Serializable {
    /**
     * Sealed, so ControlFile and FeltBoks are the only subtypes, and kotlinx.serialization encodes
     * them polymorphically.
     */
    @Serializable
    sealed class Highlight : java.io.Serializable {
        @Serializable
        data class ControlFile(val orgNum: String): Highlight() {
            companion object
        }

        @Serializable
        data class FeltBoks(val ssid: String, val password: String): Highlight() {
            companion object
        }
    }
}

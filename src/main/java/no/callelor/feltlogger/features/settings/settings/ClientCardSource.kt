/*
 * Immutable record of one client card source and its origin flags.
 */
package no.callelor.feltlogger.features.settings.settings

data class ClientCardSource(
    val orgNum: String,
    val subTitle: String,
    val isVsysID: Boolean,
    val fromFeltLoggUser: Boolean,
    val isSkogData: Boolean
)

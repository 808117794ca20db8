/*
 * Carries a teardown's end-session URL and its first error, if any.
 */
package no.callelor.feltlogger.datasources.skogdata.logout

internal class Teardown(
    val endSessionUrl: String,
    val firstError: Exception?,
) {
    val browserEndSessionUrl: String get() = endSessionUrl
}

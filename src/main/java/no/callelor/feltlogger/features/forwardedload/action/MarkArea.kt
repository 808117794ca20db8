/*
 * Pairs a title with a message, both plain strings.
 */
package no.callelor.feltlogger.features.forwardedload.action

data class MarkArea(
    val title: String,
    val message: String
)

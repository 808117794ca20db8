/*
 * One status line of text and severity; fromReport marks lines built from report state.
 */
package no.callelor.feltlogger.plan

data class Line(
    val text: String,
    val severity: Severity,
    val fromReport: Boolean
)

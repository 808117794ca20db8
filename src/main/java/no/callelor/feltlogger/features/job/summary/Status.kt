/*
 * Plain value holding a status type, its message and a good flag.
 */
package no.callelor.feltlogger.features.job.summary

internal data class Status(
    val type: String,
    val statusMessage: String,
    val isGood: Boolean
)

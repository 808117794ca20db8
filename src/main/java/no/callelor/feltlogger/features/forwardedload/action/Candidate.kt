/*
 * Holds one assortment row: texts, volume, selection flag and optional Line.
 */
package no.callelor.feltlogger.features.forwardedload.action

data class Candidate(
    val assortmentNumber: String,
    val title: String,
    val subtitle: String,
    val volume: String,
    val selected: Boolean,
    val line: Line?
)

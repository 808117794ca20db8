/*
 * One volume amount with label and preformatted text; restriction defaults to null.
 */
package no.callelor.feltlogger.plan

data class Volume(
    val label: String,
    val volume: Double,
    val formatted: String,
    private val notion: VolumeNotion,
    private val restriction: VolumeRestriction? = null
)

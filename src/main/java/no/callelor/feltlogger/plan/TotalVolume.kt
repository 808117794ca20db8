/*
 * Pairs a name with the Volumes grouped under it.
 */
package no.callelor.feltlogger.plan

data class TotalVolume(
    val name: String,
    val volumes: Volumes
)

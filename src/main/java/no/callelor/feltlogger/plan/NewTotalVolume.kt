/*
 * Holds a VolumeId with a total volume value as a TypedVolume.
 */
package no.callelor.feltlogger.plan

data class NewTotalVolume(
    override val volumeId: VolumeId,
    val volumeTotal: Double
) : TypedVolume(volumeId)

package no.callelor.feltlogger.plan

/**
 * Carries the VolumeId with a delta amount, as opposed to NewTotalVolume.
 */
data class DeltaVolume(
    override val volumeId: VolumeId,
    val volumeDelta: Double
) : TypedVolume(volumeId)

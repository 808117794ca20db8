package no.callelor.feltlogger.plan

/**
 * Subtypes pair a VolumeId with either a delta or a total amount.
 */
sealed class Volume2(open val volumeId: VolumeId)

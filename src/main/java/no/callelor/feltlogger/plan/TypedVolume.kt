/*
 * Sealed base whose subclasses, such as DeltaVolume and NewTotalVolume, expose a VolumeId.
 */
package no.callelor.feltlogger.plan

sealed class TypedVolume(open val volumeId: VolumeId)

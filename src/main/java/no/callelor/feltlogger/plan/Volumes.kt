/*
 * Groups server total, delta and new total under one VolumeId, with edit and focus flags.
 */
package no.callelor.feltlogger.plan

data class Volumes(
    val id: VolumeId,
    val serverVolumeTotal: Volume,
    val deltaVolume: Volume,
    val newTotalVolume: Volume,
    val editEnable: Boolean,
    val isLastFocusableItem: Boolean
)

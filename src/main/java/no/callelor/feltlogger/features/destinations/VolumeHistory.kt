/*
 * Destination that needs a VolumeType and has no branch in the screen mapper.
 */
package no.callelor.feltlogger.features.destinations

import no.callelor.feltlogger.viewmodels.VolumeType

data class VolumeHistory(
    val volumeType: VolumeType
) : DefaultDestination()

/*
 * Detail destination; entryId may be null, while volumeType must always be given.
 */
package no.callelor.feltlogger.features.destinations

import no.callelor.feltlogger.viewmodels.VolumeType

data class VolumeHistoryDetail(
    val entryId: String?,
    val volumeType: VolumeType,
) : DefaultDestination()

package no.callelor.feltlogger.plan

import app.resources.packedString
import no.callelor.common.ApiHandle
import no.callelor.common.model.resources.ResourceProvider

/** The volume report's texts. */
class JobContext(private val resources: ResourceProvider) {
    suspend fun errorMessage() = resources.resolve(packedString(DIR, "volume_report_failed", 10, 68, 10, 64))

    suspend fun loadErrorMessage() = resources.resolve(packedString(DIR, "volume_not_a_number", 79, 63, 75, 63))

    companion object {
        const val FLAGS = 0
        private const val DIR = "no.callelor.feltlogger.features.job.volume"
    }
}

/** Steps the delta of the file entry [volumeId] of the match [match] through the assortment's total. */
class DeltaIntent(private val match: ApiHandle, private val volumeId: VolumeId) : PickupIntent {
    fun volumeId() = match
    fun total() = volumeId
}

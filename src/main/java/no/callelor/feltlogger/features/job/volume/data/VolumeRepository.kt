/*
 * Keeps the user's volume changes in a state flow of typed volumes and replaces one volume id's
 * entry at a time. Typed text becomes a delta or new-total entry, depending on the change type.
 * The total button instead steps a delta through the assortment's total, half and quarter. Callers
 * observe the list through getVolumes.
 */
package no.callelor.feltlogger.features.job.volume.data

import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import no.callelor.common.ApiHandle
import no.callelor.common.Logger
import no.callelor.common.model.map.MapLayerRepository
import no.callelor.feltlogger.plan.ChangeType
import no.callelor.feltlogger.plan.DeltaVolume
import no.callelor.feltlogger.plan.JobContext
import no.callelor.feltlogger.plan.NewTotalVolume
import no.callelor.feltlogger.plan.TypedVolume
import no.callelor.feltlogger.plan.VolumeId
import no.callelor.feltlogger.core.plan.entriesOf
import no.callelor.feltlogger.core.plan.pairOf
import no.callelor.feltlogger.core.plan.totalOf
import no.callelor.feltlogger.core.plan.volumeIdOf

class VolumeRepository(
    private val dataSource: JobContext,
    private val model: MapLayerRepository,
) {
    private val tag = "UserVolumeRegistration"

    /**
     * Each write in this class first drops the id's old entry, so these methods leave at most one
     * entry per volume id.
     */
    private val volumes = MutableStateFlow<List<TypedVolume>>(emptyList())
    /**
     * Returns the mutable flow itself, not a read-only view.
     */
    fun getVolumes() = volumes

    suspend fun addChange(volumeId: VolumeId, s: String, type: ChangeType) {
        try {
            // Blank input is a change of nothing, so that the assortment reports nothing (also where a file filled in its volume).
            if (s.isBlank()) volumes.emit(volumesExcluding(volumeId) + DeltaVolume(volumeId, 0.0))
            if (s.isBlank()) return
            // A lone "-" counts as zero. Commas become decimal points and the Unicode minus
            // becomes ASCII, so "−1,5" parses as -1.5. Text that still isn't a number throws, and
            // the catch below handles it.
            val doubleVolume = if (s == "-") 0.0 else
                s.replace(",", ".").replace("\u2212", "-").toDouble()
            val otherVolumes = volumesExcluding(volumeId)
            val newDataPoint = when (type) {
                ChangeType.Delta -> DeltaVolume(volumeId, doubleVolume)
                ChangeType.NewTotal -> NewTotalVolume(volumeId, doubleVolume)
            }
            otherVolumes.add(newDataPoint)
            volumes.emit(otherVolumes)
        } catch (e: Exception) {
            Logger.error(tag, "Failed to register volume: $volumeId", e)
            model.showMessage(dataSource.loadErrorMessage())
        }
    }

    suspend fun addVolumeFromTotal(apiHandle: ApiHandle, volumeId: VolumeId) {
        // first throws if no file has this volume id, and nothing in this method catches it.
        val originalFile = apiHandle.files.first { it.volumeIdOf() == volumeId }
        // The branches below treat this value as the file's current volume.
        val originalFileTotalVolume = apiHandle.pairOf(originalFile, volumes.value).second
        val totalOriginalVolume = apiHandle.totalOf(volumeId.assortment)
        // Rounded to whole numbers so the exact equality checks below can match earlier deltas.
        // With a total of 10, half is 5 and quarter is 3, because 2.5 rounds up.
        val halfTotalOriginalVolume = (totalOriginalVolume / 2).roundToInt().toDouble()
        val quarterTotalOriginalVolume = (totalOriginalVolume / 4).roundToInt().toDouble()
        val assortmentLogsCount = apiHandle.entriesOf(volumeId.assortment).size
        // The half step is offered only with a total of at least 6 and two entries, and the
        // quarter step needs 8 and four.
        val hasTwoOtherAssortmentLogs = totalOriginalVolume >= 6 && assortmentLogsCount >= 2
        val hasFourOtherAssortmentLogs = totalOriginalVolume >= 8 && assortmentLogsCount >= 4

        // Steps the delta through the total, half and quarter of the assortment's volume, then back to zero.
        val newDataPoint = when {
            originalFileTotalVolume == 0.0 ->
                DeltaVolume(volumeId, totalOriginalVolume)

            hasTwoOtherAssortmentLogs &&
                    originalFileTotalVolume == totalOriginalVolume ->
                DeltaVolume(volumeId, halfTotalOriginalVolume)

            hasFourOtherAssortmentLogs &&
                    originalFileTotalVolume == halfTotalOriginalVolume ->
                DeltaVolume(volumeId, quarterTotalOriginalVolume)

            // Example with a total of 10 and four entries: 0 gives 10, then 10 gives 5, 5 gives 3,
            // and 3 falls to zero. With a total of 5 it goes 0, 5, 0. A typed value such as 7
            // jumps to the full total.
            originalFileTotalVolume != halfTotalOriginalVolume &&
                    originalFileTotalVolume != quarterTotalOriginalVolume &&
                    originalFileTotalVolume != totalOriginalVolume ->
                DeltaVolume(volumeId, totalOriginalVolume)

            else -> DeltaVolume(volumeId, 0.0)
        }
        val updatedVolumes = volumesExcluding(volumeId)
        updatedVolumes.add(newDataPoint)
        volumes.emit(updatedVolumes)
    }

    /**
     * Builds a fresh list, so the list the flow holds is never changed in place.
     */
    private fun volumesExcluding(volumeId: VolumeId) =
        volumes.value.toMutableList().filter { it.volumeId != volumeId }.toMutableList()

    companion object {
        const val SOURCE_FLAGS = 0
    }
}

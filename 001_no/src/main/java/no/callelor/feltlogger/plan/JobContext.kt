package no.callelor.feltlogger.plan

import app.resources.packedString
import no.callelor.common.ApiHandle
import no.callelor.common.AssortmentVolume
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.plan.volume.ReportResult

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

/** How a volume to report is identified and what is reported for it. */
object ReportChecks {
    fun volumeIdOf(volume: AssortmentVolume) = VolumeId(volume.assNum, volume.location?.id.orEmpty(), volume.line?.id.orEmpty(), volume.line?.connectedTradeOrderId.orEmpty())

    /**
     * The volume's id, the change it makes to the server's total and the new total, from what the
     * user typed for it (a change or a new total) or else from the report itself.
     */
    fun volumesFor(report: ReportResult, volume: AssortmentVolume, typed: List<Volume2>): Triple<VolumeId, Double, Double> {
        val id = volumeIdOf(volume)
        val server = report.match.BeforeAtServer.filter { volumeIdOf(it) == id }.sumOf { it.volume }
        return when (val entry = typed.firstOrNull { it.volumeId == id }) {
            is DeltaVolume -> Triple(id, entry.volumeDelta, server + entry.volumeDelta)
            is TotalVolume2 -> Triple(id, entry.volumeTotal - server, entry.volumeTotal)
            null -> Triple(id, volume.volume, server + volume.volume)
        }
    }
}

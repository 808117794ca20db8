package no.callelor.feltlogger.plan

import no.callelor.common.ApiHandle
import no.callelor.common.AssortmentVolume
import no.callelor.feltlogger.plan.volume.ReportResult

object ReportChecks {
    /** A report is complete once it holds volumes to report. */
    fun isComplete(report: ApiHandle): Boolean = report.isReportable

    fun volumeIdOf(volume: AssortmentVolume) = VolumeId(volume.assNum, volume.location?.id.orEmpty(), volume.line?.id.orEmpty(), volume.line?.connectedTradeOrderId.orEmpty())

    /**
     * The volume's id, the change it makes to the server's total and the new total, from what the
     * user typed for it (a change or a new total) or else from the report itself.
     */
    fun volumesFor(report: ReportResult, volume: AssortmentVolume, typed: List<TypedVolume>): Triple<VolumeId, Double, Double> {
        val id = volumeIdOf(volume)
        val server = report.match.BeforeAtServer.filter { volumeIdOf(it) == id }.sumOf { it.volume }
        return when (val entry = typed.firstOrNull { it.volumeId == id }) {
            is DeltaVolume -> Triple(id, entry.volumeDelta, server + entry.volumeDelta)
            is NewTotalVolume -> Triple(id, entry.volumeTotal - server, entry.volumeTotal)
            null -> Triple(id, volume.volume, server + volume.volume)
        }
    }
}

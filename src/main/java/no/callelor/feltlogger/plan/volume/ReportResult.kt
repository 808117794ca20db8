package no.callelor.feltlogger.plan.volume

import no.callelor.common.ApiHandle
import no.callelor.common.AssortmentVolume
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument
import no.callelor.feltlogger.plan.PickupIntent

/**
 * An order's volumes matched to its assortments ([match]), and the [volumes] to report: a file's
 * volumes, or for a manual report every assortment at the server with nothing added yet.
 */
data class ReportResult(
    val match: ApiHandle,
    val volumes: List<AssortmentVolume> = match.VolumesToReport.ifEmpty { match.BeforeAtServer.map { it.copy(volume = 0.0) } },
)

/** Reports [report]'s volumes as the report made from [argument]. */
class JobActionCard(private val report: ReportResult, private val argument: ReportVolumeArgument) : PickupIntent {
    fun report() = report
    fun argument() = argument
}

/*
 * Builds a ReportStatus for one fixed role by pairing that role's last report from the view model
 * with the grant flag and the last flight.
 */
package no.callelor.feltlogger.flow

import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.viewmodels.VolumeOverview
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel

private class RoleSourceLambda(
    val role: ItemStatus
) : suspend (VolumeReportViewModel?, Boolean, VolumeOverview?) -> ReportStatus {
    override suspend fun invoke(
        source: VolumeReportViewModel?,
        userFlightGranted: Boolean,
        lastFlight: VolumeOverview?
    ): ReportStatus {
        // NotSet or a null source gives null; for example, Forwarder with a null view model yields
        // ReportStatus(null, granted, lastFlight).
        val transportToTrack = when (role) {
            ItemStatus.Harvester -> source?.lastHarvestReport
            ItemStatus.Forwarder -> source?.lastShippedReport
            ItemStatus.NotSet -> null
        }
        return ReportStatus(
            transportToTrack, userFlightGranted, lastFlight
        )
    }
}

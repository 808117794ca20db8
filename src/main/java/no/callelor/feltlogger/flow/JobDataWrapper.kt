/*
 * Bundles the data gathered for one job: its signature ID, an optional report file, the
 * pickup-locations result and an optional stored job record.
 */
package no.callelor.feltlogger.flow

import no.callelor.common.PickupLocationsResponse
import no.callelor.common.model.ModelResult
import no.callelor.feltlogger.config.JobRecord
import no.callelor.library.files.reports.ReportFile

data class JobDataWrapper(
    val signatureId: String,
    val fileToReport: ReportFile?,
    val pickupLocations: ModelResult<PickupLocationsResponse>,
    val jobDb: JobRecord?
)

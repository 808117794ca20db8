package no.callelor.feltlogger.domain.navigation

import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.features.destinations.FormEngine
import no.callelor.feltlogger.features.destinations.OldShowVolume

/** Where the existing volume report of a job opens. */
object ReportDestinations {
    /** The order's forwarded-load form in the form engine. */
    fun formReport(job: JobRecord) = FormEngine(FormEngineTypes.Feature(job.orgNum, job.orderId, job.orderId, FORWARDED_LOAD_COLLECTION))

    /** The reported volume of the job. */
    fun legacyReport(job: JobRecord) = OldShowVolume

    private const val FORWARDED_LOAD_COLLECTION = "ForwardedLoad"
}

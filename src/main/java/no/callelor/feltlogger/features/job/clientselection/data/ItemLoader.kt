package no.callelor.feltlogger.features.job.clientselection.data

import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feltlogger.features.job.clientselection.status.JobStatus

/** The status a job card shows: the job's status where the client's portal keeps one. */
class ItemLoader(private val formEngine: FormEngine) {
    fun load(status: JobStatus, orgNum: String): JobStatus =
        if (formEngine.isStandardPortal(orgNum)) status else JobStatus.Unknown
}

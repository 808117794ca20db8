/*
 * Groups lists of job statuses, nullable affiliations and titles with an optional cache database
 * size and an affiliation display flag.
 */
package no.callelor.feltlogger.features.job.order

import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationInfo
import no.callelor.feltlogger.features.job.clientselection.status.JobStatus

data class JobsData(
    val jobStatus: List<JobStatus>,
    val jobAffiliations: List<AffiliationInfo?>,
    val jobTitles: List<String>,
    val cacheDbSize: Long?,
    val showAssignmentAffiliation: Boolean,
)

/*
 * Packs a job's status, optional affiliation info and name into a Triple, in the fixed order
 * CombinedJobFlow and EmitJobLambda read.
 */
package no.callelor.feltlogger.features.job.clientselection

import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationInfo
import no.callelor.feltlogger.features.job.clientselection.status.JobStatus

internal object TripleFactory {
    operator fun invoke(status: JobStatus, jobAffInfo: AffiliationInfo?, name: String): Triple<JobStatus, AffiliationInfo?, String> {
        return Triple(status, jobAffInfo, name)
    }
}

package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationInfo
import no.callelor.feltlogger.features.job.clientselection.status.JobStatus
import no.callelor.feltlogger.features.job.order.JobsData

internal class EmitJobLambda(
    private val cacheSize: Long?,
    private val showAssignmentAffiliation: Boolean
) {
    // Position 1,2,3 men det er bare frievalgt hva som er upakket på indexene, den eneste følgen av
    // dette er at rekkefølgen matcher i alle tabeller som tilhører samme flow
    suspend operator fun invoke(
        collector: FlowCollector<JobsData>,
        results: Array<Triple<JobStatus, AffiliationInfo?, String>> // 1,2,3
    ) {
        // Index i of statuses, affiliations and names is the same job, so the three lists must
        // stay in flows order.
        val statuses = results.map { it.first } // 1
        val affiliations = results.map { it.second } // 2
        val names = results.map { it.third } // 3
        collector.emit(
            JobsData(
                statuses,
                affiliations,
                names,
                cacheSize,
                showAssignmentAffiliation
            )
        )
    }
}

/*
 * Narrows job records to the selected client's organisation number and pairs each kept record's
 * orgNum with its name, passing the affiliation flag through unchanged.
 */
package no.callelor.feltlogger.features.job.clientselection

import no.callelor.feltlogger.config.JobRecord

internal class FilterJobsByOrgLambda(
    private val selectedClientOrgNum: String
) {
    suspend operator fun invoke(
        jobs: List<JobRecord>,
        showAssignmentAffiliation: Boolean
    ): Pair<List<Pair<String, String>>, Boolean> {
        val filteredJobs = jobs.filter { it.orgNum == selectedClientOrgNum }
        return filteredJobs.map { it.orgNum to it.name } to showAssignmentAffiliation
    }
}

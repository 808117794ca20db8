package no.callelor.feltlogger.features.job.menu

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import no.callelor.common.model.Resource
import no.callelor.feltlogger.flow.JobIdentifications
import no.callelor.feltlogger.core.domain.job.logDetail
import no.callelor.feltlogger.features.job.summary.JobMenuItem

// Without a job the state text is shown; otherwise the menu is rebuilt for each new job data.
@OptIn(ExperimentalCoroutinesApi::class)
fun JobFlows.LoadJobLambda(jobIdentifier: JobIdentifications?): Flow<Resource<JobMenuItem>> {
    logDetail("-> New jobIdentifier: $jobIdentifier")
    return if (jobIdentifier == null) {
        collectJobName(statusFlow)
    } else {
        // flatMapLatest cancels the menu flow for older job data, so only the latest data builds
        // the menu.
        jobSource.getJobFlow(jobIdentifier.orgNum)
            .flatMapLatest { data -> InitMenuDataLambda(jobIdentifier, data) }
    }
}

/*
 * Builds the menu data flow for an identified job. It logs a detail message, then delegates to
 * initJobWorkFlow with the same identifier and data availability.
 */
package no.callelor.feltlogger.features.job.menu

import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.Resource
import no.callelor.feltlogger.flow.JobIdentifications
import no.callelor.feltlogger.core.domain.job.logDetail
import no.callelor.feltlogger.datasources.job.DataAvailability
import no.callelor.feltlogger.features.job.summary.JobMenuItem

fun JobFlows.InitMenuDataLambda(
    jobIdentifier: JobIdentifications,
    data: DataAvailability
): Flow<Resource<JobMenuItem>> {
    logDetail("Init menuData")
    return initJobWorkFlow(jobIdentifier, data)
}

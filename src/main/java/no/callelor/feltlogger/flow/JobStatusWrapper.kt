/*
 * Groups the status inputs for one job: the job, optional order status, report status, deviation
 * source, two login flags and the stored logged-in org users.
 */
package no.callelor.feltlogger.flow

import no.callelor.common.GetOrderStatusResponse
import no.callelor.feltlogger.config.LoggedInOrgUserDb
import no.callelor.feltlogger.datasources.skogdata.job.dto.JobDto
import no.callelor.feltlogger.datasources.skogdata.report.ForestDataSource

data class JobStatusWrapper(
    val workOrderDto: JobDto,
    val orderStatus: GetOrderStatusResponse?,
    val reportStatus: ReportStatus,
    val deviationResult: ForestDataSource,
    val isLoggedIn: Boolean,
    val vsysIDLogin: Boolean,
    val skogDataUsersDb: List<LoggedInOrgUserDb>
)

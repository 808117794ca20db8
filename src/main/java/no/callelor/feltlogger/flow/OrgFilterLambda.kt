/*
 * Builds a JobStatusWrapper for one job by passing the job, order, report and deviation data
 * through unchanged and adding two flags for orgNum. One flag says whether the logged-in client
 * already covers that org, and the other says whether a login may be attempted. The login inputs
 * are read from the repository's vsysIdSource and vsysIdCache again on every call.
 */
package no.callelor.feltlogger.flow

import no.callelor.common.GetOrderStatusResponse
import no.callelor.feltlogger.datasources.skogdata.report.ForestDataSource
import no.callelor.feltlogger.datasources.skogdata.job.dto.JobDto

internal class OrgFilterLambda(
    private val orgNum: String,
    private val repository: OrderRepository
) {
    suspend operator fun invoke(
        workOrderDto: JobDto,
        orderStatus: GetOrderStatusResponse,
        reportStatus: ReportStatus,
        deviationResult: ForestDataSource,
        clientState: LoggedInClientState
    ): JobStatusWrapper {
        val isSelectable = clientState.loggedInOrgNums.contains(orgNum)

        val loginOrgs = repository.vsysIdSource.loadLoginOrgs()
        val hasMultipleSessions = repository.vsysIdSource.hasSession()
        val coverableMultipleLogin = repository.vsysIdSource.hasCoverableLogin()
        val isRolledOut = repository.vsysIdCache.isContractorRolledOut()


        // Login is only offered for known orgs that have some usable login path
        val canTryToLogin = (loginOrgs.contains(orgNum) &&
                (hasMultipleSessions || coverableMultipleLogin || isRolledOut)
                )


        return JobStatusWrapper(
            workOrderDto,
            orderStatus,
            reportStatus,
            deviationResult,
            isSelectable,
            canTryToLogin,
            clientState.legacyRows
        )
    }
}

/*
 * Returns client.dataSource.isWorkOrderSignatureDisabled for the given organisation number,
 * unchanged.
 */
package no.callelor.feltlogger.datasources.remote

internal suspend fun WorkOrderService.OrgCheckLambda(orgNum: String): Boolean {
    return client.dataSource.isWorkOrderSignatureDisabled(organizationNumber = orgNum)
}

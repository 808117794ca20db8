/*
 * Returns client.dataSource.isWorkOrderSignatureRequired for the given organisation number,
 * unchanged.
 */
package no.callelor.feltlogger.datasources.remote

internal suspend fun WorkOrderService.OrgLookupLambda(orgNum: String): Boolean {
    return client.dataSource.isWorkOrderSignatureRequired(organizationNumber = orgNum)
}

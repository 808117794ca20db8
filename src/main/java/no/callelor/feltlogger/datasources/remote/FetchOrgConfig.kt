/*
 * Sends the stored org number as a GetOrgConfig request through the owner's service data source,
 * returning the result as an OrgConfig when invoked.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.OrgConfig
import no.callelor.common.OrgConfigRequest

internal class FetchOrgConfig(private val owner: OrgConfigDataSource, private val orgNum: String) {
    /**
     * The operator form lets callers run an instance like a function, and each call issues a new
     * request.
     */
    suspend operator fun invoke(): OrgConfig =
        owner.service.dataSource.runRequest("GetOrgConfig", OrgConfigRequest(orgNum), OrgConfigRequest, OrgConfig)
}

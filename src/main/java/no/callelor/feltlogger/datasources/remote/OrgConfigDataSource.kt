/*
 * Fetches an organisation's config by passing this source and the org number to FetchOrgConfig
 * inside namedCall.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.util.namedCall
import no.callelor.feltlogger.datasources.go.init.GoInitializer

class OrgConfigDataSource(internal val service: GoInitializer) {
    suspend fun getOrgConfig(orgNum: String): Any? {
        return namedCall("GetOrgConfig", FetchOrgConfig(this, orgNum))
    }
}

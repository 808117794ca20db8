/*
 * Fetches the enabled Skog data features for one organization number as strings, through the
 * initializer's data source, inside ApiRequests.execute.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.feltlogger.datasources.go.init.GoInitializer

class EnabledSkogFeaturesService(private val service: GoInitializer){

    suspend fun fetchEnabledSkogFeatures(orgNum: String): List<String> = ApiRequests.execute("EnabledSkogDataFeatures") {
        service.dataSource.getEnabledSkogDataFeatures(orgNum)
    }
}

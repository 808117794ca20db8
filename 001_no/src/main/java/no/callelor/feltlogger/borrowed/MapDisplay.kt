// Borrowed by the settings jobs (datasources/map/tiles owns this name): delete with this folder.
package no.callelor.feltlogger.datasources.map.tiles

import no.callelor.common.BooleanResponse
import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.value
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.remote.dataSource

/** The map's downloaded data: clearing it makes the map fetch everything again. */
class MapDisplay(private val provider: GoInitializer) {
    /** Deletes every organisation's cached map data in the native core; false when it kept some. */
    suspend fun clearCache(): Boolean = provider.dataSource.runRequest(
        "DeleteAllCachedMapData",
        LoggedInOrganisationsRequest(),
        LoggedInOrganisationsRequest.ADAPTER,
        BooleanResponse.ADAPTER,
    ).value
}

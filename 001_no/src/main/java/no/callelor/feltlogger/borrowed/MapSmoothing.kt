// Borrowed by the settings jobs (datasources/map/MapLocationSmoothFilterDataSource.kt owns this
// name): delete with this folder.
package no.callelor.feltlogger.datasources.map

import no.callelor.common.EmptyResponse
import no.callelor.common.SetSmoothingLevelRequest
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.remote.dataSource

class MapLocationSmoothFilterDataSource(private val provider: GoInitializer) {
    /** Sets the track smoothing filter's level in the native core. */
    suspend fun fetchByIndex(index: Int) {
        provider.dataSource.runRequest("SetSmoothingLevel", SetSmoothingLevelRequest(index.toLong()), SetSmoothingLevelRequest.ADAPTER, EmptyResponse.ADAPTER)
    }
}

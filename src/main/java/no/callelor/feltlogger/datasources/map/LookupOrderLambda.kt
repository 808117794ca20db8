/*
 * Loads the elevation graph for an organisation number and order through the map data source's
 * repository.
 */
package no.callelor.feltlogger.datasources.map

import no.callelor.common.ElevationGraph

internal class LookupOrderLambda(val dataSource: MapFeatureDataSource) {

    suspend operator fun invoke(orgNum: String, orderId: String): ElevationGraph {
        return dataSource.repository.loadMapViewModel(orgNum, orderId)
    }

}

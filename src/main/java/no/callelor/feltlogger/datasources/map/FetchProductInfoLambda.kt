/*
 * Emits a null placeholder into the given flow collector, then the production info fetched through
 * the map data source's repository, or null again if the fetch fails.
 */
package no.callelor.feltlogger.datasources.map

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.go.dtos.ProductionInfoDto

internal class FetchProductInfoLambda(private val dataSource: MapFeatureDataSource, private val orgNum: String, private val orderId: String) {

    suspend operator fun invoke(emit: FlowCollector<ProductionInfoDto?>) {
        emit.emit(null)
        val productInfo = try {
            dataSource.repository.getProductionInfo(orgNum, orderId)
        } catch (e: Exception) {
            Logger.d(dataSource.tag, "Failed to get product info", e)
            // A failure is logged under the data source's tag, and the second emission is null.
            null
        }
        emit.emit(productInfo)
    }

}

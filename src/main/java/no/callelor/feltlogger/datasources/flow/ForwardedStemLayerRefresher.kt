/*
 * Finds the map layers that belong to an owner's stem and emits one LayerEventRequest per matching
 * layer id. The resolver supplies the stem id, the repository supplies the layers of the owner's
 * region, and StemIdFilter narrows their ids before the event channel receives them.
 */
package no.callelor.feltlogger.datasources.flow

import no.callelor.common.Logger
import no.callelor.common.model.map.LayerEventRequest
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel
import no.callelor.library.feature.common.ExceptionFilter

class ForwardedStemLayerRefresher(
    private val stemIdResolver: ForwardedLoadDataSource,
    private val layerRepository: MapFeatureDataSource,
    private val eventSink: ArcGISEventChannel,
) {
    private val tag = "ForwardedStemLayerRefresher"

    suspend fun refreshStemLayers(ownerId: String, regionId: String) {
        try {
            // A null stem id means there is nothing to refresh, so no features are loaded and no
            // events are sent.
            val stemId = stemIdResolver.fetchStems(ownerId) ?: return
            val mapFeatures = layerRepository.loadMapFeatures(ownerId, regionId)
            val layerIds = mapFeatures.layers.map { it.id }
            // Keeps ids equal to the stem id or prefixed with it plus an underscore, once each:
            // for stem "s1", ["s1", "s1_a", "s10", "s1_a"] becomes ["s1", "s1_a"].
            val selectedLayerIds = StemIdFilter.excludeStemVariants(layerIds, stemId)
            selectedLayerIds.forEach { layerId ->
                eventSink.emitEvent(LayerEventRequest(layerId))
            }
        } catch (throwable: Exception) {
            // Exceptions the filter selects propagate to the caller; any other exception ends the
            // refresh with a debug log, and events already emitted stay sent.
            if (ExceptionFilter.shouldRethrow(throwable)) {
                throw throwable
            }
            Logger.d(tag, "Unable to refresh stem layers: ${throwable.message}")
        }
    }
}

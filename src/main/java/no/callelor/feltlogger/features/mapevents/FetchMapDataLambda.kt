/*
 * Turns the combined map-flow inputs and the map-data parameters into a map UI resource by asking
 * the repository's layer loader to build it. The branch depends on the map view-model state: a
 * full map loads layers from all the inputs, while each other state uses its own loader call.
 */
package no.callelor.feltlogger.features.mapevents

import no.callelor.common.model.ContentState
import no.callelor.common.model.Resource
import no.callelor.common.model.params.MapDataParams
import no.callelor.feltlogger.features.map.ui.menu.MapStateHidden
import no.callelor.feltlogger.features.map.ui.menu.MapStateInitial
import no.callelor.feltlogger.features.map.ui.menu.MapUiModel
import no.callelor.feltlogger.features.map.ui.menu.MapViewModel
import no.callelor.feltlogger.features.map.ui.menu.NoMapToShow

/** Lambda holding the fetch-map-data flow block. */
internal class FetchMapDataLambda(
    private val repository: MapRepository,
) : suspend (MapFlowInputs, MapDataParams) -> Resource<MapUiModel> {
    override suspend fun invoke(
        inputs: MapFlowInputs,
        params: MapDataParams,
    ): Resource<MapUiModel> {
        val data = inputs.mapData
        val loader = repository.layerLoader
        // Only a MapViewModel result is wrapped in ContentState here; the other three branches
        // return whatever Resource the loader gives.
        return when (data.mapViewModelState) {
            is MapViewModel -> ContentState(
                loader.load(
                    mapData = data,
                    flowData = inputs.mapDataBaseDto,
                    context = inputs.mapContext,
                    trackingState = inputs.trackingState,
                    selection = inputs.mapFeatureToSave,
                    params = params,
                ),
            )
            MapStateInitial -> loader.loadInitial()
            MapStateHidden -> loader.loadHidden()
            NoMapToShow -> loader.loadNoMap()
        }
    }
}

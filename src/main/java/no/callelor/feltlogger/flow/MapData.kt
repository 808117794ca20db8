/*
 * Holds what the job map needs together: map state, base layer, optional production info and the
 * tile download result for the app.
 */
package no.callelor.feltlogger.flow

import no.callelor.feature.map.mapfeatures.layers.model.BaseLayer
import no.callelor.feltlogger.datasources.go.dtos.ProductionInfoDto
import no.callelor.feltlogger.datasources.map.state.MapState
import no.callelor.feltlogger.datasources.map.tiles.TileResult

data class MapData(
    val mapState: MapState,
    val baseLayer: BaseLayer,
    val productionInfo: ProductionInfoDto?,
    val mapDownloadStatusApp: TileResult
)

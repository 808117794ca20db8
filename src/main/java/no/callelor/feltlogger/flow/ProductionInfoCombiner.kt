/*
 * Packs map state, base layer, production info and tile result into one MapData in that
 * constructor order, with no transformation. Its suspend operator invoke lets callers use an
 * instance like a function.
 */
package no.callelor.feltlogger.flow

import no.callelor.feltlogger.datasources.map.state.MapState
import no.callelor.feltlogger.datasources.map.tiles.TileResult
import no.callelor.feltlogger.datasources.go.dtos.ProductionInfoDto
import no.callelor.feature.map.mapfeatures.layers.model.BaseLayer

internal class ProductionInfoCombiner() {
    suspend operator fun invoke(
        mapState: MapState,
        baselayer: BaseLayer,
        productionInfo: ProductionInfoDto,
        tileResult: TileResult
    ): MapData {
        return MapData(
            mapState,
            baselayer,
            productionInfo,
            tileResult
        )
    }
}

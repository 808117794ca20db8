/*
 * Builds a JobFeature from an optional (orgNum, orderId) pair and an optional map layer. The area
 * is set only when both the pair and the layer's ForwardedLoad info text are present.
 */
package no.callelor.feltlogger.features.drawing.draft

import no.callelor.common.model.map.InfoLayer
import no.callelor.common.model.map.InfoType
import no.callelor.common.model.map.LayerKind
import no.callelor.common.model.map.MapLayer
import no.callelor.feltlogger.features.mapreport.ProductionInfoExtractor

internal class ForwardedLoadMapper {
    operator fun invoke(
        pair: Pair<String, String>?,
        layer: MapLayer?,
    ): JobFeature {
        val area = ProductionInfoExtractor.findInfoText(layer, InfoType.ForwardedLoad)
        val area1 =
            when {
                pair == null || area == null -> null
                else -> ForwardedLoadTransformlambda(pair.first, pair.second, area, (layer!! as InfoLayer).source)
            }
        return JobFeature(
            area1,
            when (layer) {
                // A null layer also matches !is InfoLayer, so a missing layer yields true. An
                // InfoLayer yields true only when its kind is LayerKind.Default.
                !is InfoLayer -> true
                else -> layer.kind == LayerKind.Default
            },
        )
    }
}

package no.callelor.feltlogger.features.mapreport

import no.callelor.common.model.map.InfoLayer
import no.callelor.common.model.map.InfoType
import no.callelor.common.model.map.MapLayer
import no.callelor.common.model.map.MapLayerDetail

/**
 * Returns the detail text of [layer] when it is an [InfoLayer] of the given [infoType]
 * whose item is a [MapLayerDetail] with detail text; otherwise null.
 */
fun findInfoText(layer: MapLayer, infoType: InfoType = InfoType.ProductionInfo): String? {
    // Any other layer type, a different infoType or a missing item yields null instead of
    // throwing.
    val infoItem = (layer as? InfoLayer)?.takeIf { it.infoType == infoType }?.infoItem
    // getDetailText is only reached once hasDetailText has returned true.
    return (infoItem as? MapLayerDetail)?.takeIf { it.hasDetailText() }?.getDetailText()
}

object ProductionInfoExtractor {
    fun findInfoText(layer: MapLayer, infoType: InfoType = InfoType.ProductionInfo): String? =
        no.callelor.feltlogger.features.mapreport.findInfoText(layer, infoType)
}

internal fun MapLayer.findInfoText(): String? = findInfoText(this)

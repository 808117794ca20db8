/*
 * Returns true only when the item is unselected and its layer is a MeasureAction; any other
 * combination gives false.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.common.model.map.MapLayer
import no.callelor.common.model.map.MeasureAction

suspend fun isNonSelectedMapItem(metaData: MapLayer, isSelected: Boolean): Boolean {
    return !isSelected && metaData is MeasureAction
}

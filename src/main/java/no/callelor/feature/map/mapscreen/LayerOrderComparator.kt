/*
 * Orders layers by ascending sortOrder only, and treats ties as equal.
 */
package no.callelor.feature.map.mapscreen

import no.callelor.common.model.map.LayerSource as MapLayer

internal object LayerOrderComparator : Comparator<MapLayer> {
    override fun compare(a: MapLayer, b: MapLayer): Int {
        return compareValues(a.sortOrder(), b.sortOrder())
    }
}

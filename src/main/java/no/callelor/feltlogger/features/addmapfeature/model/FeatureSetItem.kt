/*
 * Pairs a template's displayed row with the map feature it adds and geometry-edit permission.
 */
package no.callelor.feltlogger.features.addmapfeature.model

import no.callelor.common.model.map.MapFeature
import no.callelor.feature.map.mapfeatures.ui.MapFeatureItemUi

data class Item(
    val itemUI: MapFeatureItemUi,
    val mapFeatureToAdd: MapFeature,
    val canEditGeometry: Boolean,
)

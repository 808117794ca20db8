/*
 * MapAction with geometry as JSON, its target collection and an optional feature.
 */
package no.callelor.feltlogger.features.map.ui.menu

import no.callelor.common.GeometryFeature

data class SaveEditedGeometry(
    val featureToSave: GeometryFeature?,
    val collectionName: String,
    val geometryJson: String
) : MapAction()

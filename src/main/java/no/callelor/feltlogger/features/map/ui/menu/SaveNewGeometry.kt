/*
 * Like SaveEditedGeometry but also names a template; the feature may be null.
 */
package no.callelor.feltlogger.features.map.ui.menu

import no.callelor.common.GeometryFeature

data class SaveNewGeometry(
    val featureToSave: GeometryFeature?,
    val collectionName: String,
    val templateName: String,
    val geometryJson: String
) : MapAction()

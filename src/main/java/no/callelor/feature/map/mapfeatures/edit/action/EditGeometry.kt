/*
 * Map action carrying a feature's geometry both as a model and as JSON, and whether it may be
 * edited.
 */
package no.callelor.feature.map.mapfeatures.edit.action

import no.callelor.common.model.map.GeometryModel

data class EditGeometry(
    val orderId: String?,
    val globalId: String,
    val collectionName: String,
    val geometry: GeometryModel,
    val geometryJson: String,
    val canEditGeometry: Boolean,

    ) : MapAction()

package no.callelor.feature.map.mapfeatures.identify

import no.callelor.common.model.map.GeometryType
import no.callelor.feature.map.mapfeatures.edit.action.CreateFeatureFromIdentify
import no.callelor.feature.map.mapfeatures.edit.action.Delete
import no.callelor.feature.map.mapfeatures.edit.action.EditData
import no.callelor.feature.map.mapfeatures.edit.action.EditGeometry
import no.callelor.feature.map.mapfeatures.edit.action.EditScreenState
import no.callelor.feature.map.mapfeatures.edit.action.MapAction
import no.callelor.feature.map.mapfeatures.edit.action.SelectMapObject
import no.callelor.feature.map.mapfeatures.edit.action.ShareLocation
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureGeometry
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureIdentify
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureItem
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureNoop
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureRemove
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureSelect
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureShare
import no.callelor.common.model.map.SelectMapObject as MapSelectObject

/** What a hit's button asks for, as the identify's action; buttons the identify does not handle do nothing. */
fun MapAction.toIdentifyAction(): MapFeatureItem = when (this) {
    is Delete -> MapFeatureRemove(collectionName, globalId)
    is EditGeometry -> MapFeatureGeometry(globalId, collectionName, "", geometryJson, !canEditGeometry, geometry)
    is ShareLocation -> MapFeatureShare(lat, long)
    is SelectMapObject -> MapFeatureSelect(MapSelectObject(collectionName, objectId))
    is CreateFeatureFromIdentify -> MapFeatureIdentify(
        sourceGeometryJson,
        bufferAroundSource,
        defaultBufferRadius,
        if (bufferAroundSource) GeometryType.Polygon else GeometryType.Point,
        targetCollectionName,
        defaultValues.mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
    )
    else -> MapFeatureNoop
}

/**
 * The button of [feature]'s detail as the identify takes it: editing its data edits the feature on
 * the map, its values and its geometry (the hit's object id is its global id).
 */
fun MapAction.of(feature: EditScreenState): MapAction = if (this is EditData) {
    EditGeometry(null, globalId.ifBlank { feature.selectedObject?.objectId.orEmpty() }, collectionName, feature.geometry, feature.geometryJson.orEmpty(), feature.config.canEditGeometry)
} else {
    this
}

/*
 * Map action that selects an object by id within a named collection.
 */
package no.callelor.feature.map.mapfeatures.edit.action

data class SelectMapObject(
    val collectionName: String,
    val objectId: String
) : MapAction()

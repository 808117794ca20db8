/*
 * Map action that deletes the feature with a global id from a collection.
 */
package no.callelor.feature.map.mapfeatures.edit.action

data class Delete(
    val collectionName: String,
    val globalId: String
) : MapAction()

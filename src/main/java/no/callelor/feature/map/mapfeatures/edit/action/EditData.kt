/*
 * Map action for editing a collection's feature by global id, with an optional orgNum.
 */
package no.callelor.feature.map.mapfeatures.edit.action

data class EditData(
    val orgNum: String?,
    val collectionName: String,
    val globalId: String
) : MapAction()

/*
 * ArcGISEvents subtype carrying a collection name and an object id as strings.
 */
package no.callelor.common.model.map

data class SelectMapObject(val collectionName: String, val objectId: String) : ArcGISEvents()

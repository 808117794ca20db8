/*
 * ArcGISEvents subtype carrying two strings, orgNum and orderId.
 */
package no.callelor.common.model.map

data class SaveMapSectionForJob(val orgNum: String, val orderId: String) : ArcGISEvents()

/*
 * TaskIntent variant holding orgNum, orderId, collectionName and a MapGeometryType for creating
 * something in the map; toString lists every field.
 */
package no.callelor.feltlogger.features.job.remainingtasks.model

import no.callelor.common.model.map.MapGeometryType

data class CreateInMapIntent(
    val orgNum: String,
    val orderId: String,
    val collectionName: String,
    val geometryMode: MapGeometryType,
) : TaskIntent() {
    override fun toString(): String =
        "CreateInMap(orgNum=$orgNum, orderId=$orderId, collectionName=$collectionName, geometryMode=$geometryMode)"
}

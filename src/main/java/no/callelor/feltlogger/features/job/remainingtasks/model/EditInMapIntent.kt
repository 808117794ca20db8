/*
 * TaskIntent variant with the same fields as CreateInMapIntent plus a globalId that names the
 * single item to edit in the map; toString lists all five fields.
 */
package no.callelor.feltlogger.features.job.remainingtasks.model

import no.callelor.common.model.map.MapGeometryType

data class EditInMapIntent(
    val orgNum: String,
    val orderId: String,
    val collectionName: String,
    val globalId: String,
    val geometryMode: MapGeometryType,
) : TaskIntent() {
    override fun toString(): String =
        "EditInMap(orgNum=$orgNum, orderId=$orderId, collectionName=$collectionName, globalId=$globalId, geometryMode=$geometryMode)"
}

package no.callelor.feltlogger.features.job.incident

import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.MapEditAction
import no.callelor.common.model.map.MapFeature
import no.callelor.common.model.map.MapGeometryType
import no.callelor.common.model.map.MapGeometryWkt
import no.callelor.common.model.map.MapItemInfoNone
import no.callelor.common.model.map.MapItemLabel

/** Creates a new point feature for an order and starts editing it. */
internal class OrderSaveLambda(
    private val feature: IncidentMapEditFeature,
    private val orgNum: String,
    private val orderId: String,
    private val collection: String
) : suspend (() -> Boolean) -> Boolean {
    override suspend fun invoke(gate: () -> Boolean): Boolean {
        val job = feature.newFeatureDefaults(orgNum, orderId)
        val orderGeometryJson = feature.currentPointJson()
        // Both values are fetched before the gate is asked, since those suspend calls may outlast
        // the caller; when the gate says false they are dropped and no editing starts.
        if (!gate()) return false

        // A draft Add request under orderId with an empty point geometry.
        val orderRequest = EditRequest(
            MapFeature(
                id = orderId,
                geometryWktPt = MapGeometryWkt(""),
                type = MapGeometryType.Point,
                layerName = collection,
                job = job
            ),
            // Label the feature with the current point when one is available.
            orderGeometryJson?.let { MapItemLabel(json = it) } ?: MapItemInfoNone,
            MapEditAction.Add,
            draft = true
        )
        // The same gate is passed on, so startEditing can check it again.
        val started = feature.startEditing(orderRequest, gate)
        // Shown on the map only after editing started, which opens its edit sheet.
        if (started) feature.showOnMap(orderRequest)
        return started
    }
}

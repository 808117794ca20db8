/*
 * Loads the stored feature, builds a point edit request from it and shows it on the map only after
 * editing started.
 */
package no.callelor.feltlogger.features.job.incident

import no.callelor.common.FeatureRecord
import no.callelor.common.model.map.MapGeometryType
import no.callelor.feltlogger.features.job.edit.buildEdit

/** Looks up an existing feature, starts editing it and shows it on the map once started. */
internal class GlobalIdSaveLambda(
    private val feature: IncidentMapEditFeature,
    private val globalId: String,
    private val collection: String,
    private val orderId: String
) : suspend (() -> Boolean) -> Boolean {
    override suspend fun invoke(gate: () -> Boolean): Boolean {
        val record: FeatureRecord? = feature.lookupFeature(globalId, collection)
        // The gate is checked after the suspending lookup, so a refused gate returns false before
        // a missing record can throw.
        if (!gate()) return false
        check(record != null) { "$collection $globalId not found" }
        val request = buildEdit(collectionName = collection, orderId = orderId, globalId = globalId, coordinates = record, geometryMode = MapGeometryType.Point)
        val started = feature.startEditing(request, gate)
        // When startEditing returns false, showOnMap is skipped and false is returned.
        if (started) feature.showOnMap(request)
        return started
    }
}

/*
 * Emits a layer event for one collection through the repository's event handler, then counts it
 * under the given reason.
 */
package no.callelor.feltlogger.features.mapevents

import no.callelor.common.model.map.LayerEventRequest

internal class CollectionResetLambda(
    private val owner: MapRepository,
    private val collectionName: String,
    private val reason: String
) {
    suspend operator fun invoke() {
        owner.mapEventHandler.emitEvent(
            LayerEventRequest(collectionName)
        )
        // Runs only after emitEvent returns, so an emit that throws is not counted.
        owner.incrementEmitCount(reason)
    }
}

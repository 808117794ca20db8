/*
 * Logs each incoming Mobile GO event, then acts on its subtype: identify events are ignored,
 * layer-load events become a pending feature built through the repository's messages, and
 * collection updates turn into layer event requests.
 */
package no.callelor.feltlogger.features.mapevents

import no.callelor.common.Logger
import no.callelor.common.model.map.LayerEventRequest
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.go.session.CollectionUpdate
import no.callelor.feltlogger.datasources.go.session.LayerLoadEvent
import no.callelor.feltlogger.datasources.go.session.MapEvent
import no.callelor.feltlogger.datasources.go.session.MapIdentify

internal class GoEventHandler(private val repository: MapRepository)  {

    suspend operator fun invoke(jobRecord: JobRecord, event: MapEvent) {

        Logger.log(repository.tag, "Mobile GO event: $event")

        when (event) {

            is MapIdentify -> return

            is LayerLoadEvent -> {
                repository.pendingFeature.emit(repository.messages.load(event))
            }

            is CollectionUpdate -> {
                // One layer event request per layer name
                for (layer in event.mapLayerNames) {
                    // An empty name list emits nothing, and a repeated name produces a separate
                    // request each time.
                    repository.mapEventHandler.emitEvent(LayerEventRequest(layer))
                }
            }
        }
    }
}

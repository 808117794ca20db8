package no.callelor.feature.map.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.MapLayer

/** A request to the map screen from outside it (show this, edit that). */
interface MapEvent

typealias MapEvent2 = MapEvent

/** Puts the map in [layer]'s context, e.g. an edit of a feature. */
data class MapEventWrapper(val layer: MapLayer) : MapEvent

/** A geo-referenced image was added to the map ([payload]: what adding it answered). */
data class AddGeoRefImageEvent(val payload: Any?) : MapEvent

/**
 * The map's event bus: the screens send their [MapEvent]s to the map screen, and the map screen
 * passes on what the map view reports (clicks, tools, viewpoint). Nothing is replayed.
 */
class MapEventDataSource {
    private val channel = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    val events: SharedFlow<Any> = channel

    fun events(): Flow<Any> = channel

    suspend fun send(event: Any) = channel.emit(event)

    suspend fun dispatchMapEvent(event: Any) = send(event)

    suspend fun publishEdit(request: EditRequest) = send(MapEventWrapper(request))
}

/** The period of the forwarded loads shown on the map changed. */
data object ForwardedLoadPeriod : MapEvent

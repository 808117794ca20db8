/*
 * Broadcasts ArcGISEvents to every current collector of sharedFlow, which exposes the channel
 * read-only so only this class can emit.
 */
package no.callelor.feltlogger.features.map.ui.menu

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import no.callelor.common.model.map.ArcGISEvents

open class ArcGISEventChannel {
    // No replay; up to 10 events are buffered before emitters suspend
    private val channel = MutableSharedFlow<ArcGISEvents>(0, 10, BufferOverflow.SUSPEND)

    val sharedFlow: SharedFlow<ArcGISEvents> = channel

    suspend fun emitEvent(events: ArcGISEvents) {
        channel.emit(events)
    }

    /**
     * Never suspends; returns false and drops the event when the 10-slot buffer is full, unlike
     * emitEvent, which waits.
     */
    fun tryEmitEvent(events: ArcGISEvents) = channel.tryEmit(events)
}

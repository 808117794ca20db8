/*
 * Passes GoEvent values to every collector of events. emitEvent logs each event at debug level and
 * then emits it.
 */
package no.callelor.feltlogger.datasources.go.session

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import no.callelor.common.Logger

class EventFlow {

    companion object {
        @JvmField
        var instanceCount = 0
    }

    /**
     * Nothing is replayed, so collectors that subscribe late miss earlier events. Up to 20 events
     * wait in the buffer for slow collectors; after that, emitEvent suspends.
     */
    private val eventChannel = MutableSharedFlow<GoEvent>(0, 20, BufferOverflow.SUSPEND)
    val events = eventChannel.asSharedFlow()

    suspend fun emitEvent(event: GoEvent) {
        Logger.debug(
            "FeltLoggGoCallbackFlow",
            "Emit mobile GO callback: $event"
        )

        eventChannel.emit(event)
    }
}

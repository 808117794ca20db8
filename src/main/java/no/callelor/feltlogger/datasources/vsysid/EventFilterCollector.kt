/*
 * Wraps a collector and checks each emitted value's GoEvent type before passing it on;
 * SessionEventFlow wraps every upstream collection in one.
 */
package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.GoEvent
import no.callelor.feltlogger.datasources.go.session.VsysIDSessionExpired
import no.callelor.feltlogger.datasources.go.session.VsysIDTokensRotated

/**
 * Forwards only `VsysIDTokensRotated` and `VsysIDSessionExpired` events to
 * [downstream]; every other event is dropped.
 */
internal class EventFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for a non-GoEvent value, so T must be a GoEvent type.
        val event = value as GoEvent
        if (event is VsysIDTokensRotated || event is VsysIDSessionExpired) {
            // Passes the original value on, keeping downstream typed as T.
            downstream.emit(value)
        }
    }
}

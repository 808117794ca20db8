/*
 * Reduces each upstream value to one Boolean, which is true only when it is both enabled and
 * available, and forwards it downstream; values must be DataAvailability or the cast throws.
 */
package no.callelor.feltlogger.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.availability.DataAvailability

class FilterCollector<T>(private val downstream: FlowCollector<Boolean>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val avail = value as DataAvailability
        val payload = avail.isEnabled() && avail.isAvailable()
        downstream.emit(payload)
    }
}

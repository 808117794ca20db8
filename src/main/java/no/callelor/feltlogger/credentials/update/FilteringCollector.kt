/*
 * Wraps a FlowCollector and passes on every value except FeltBoksLoginFailure instances, which are
 * dropped without notice.
 */
package no.callelor.feltlogger.credentials.update

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.login.FeltBoksLoginFailure

class FilteringCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is FeltBoksLoginFailure) {
            return
        }
        downstream.emit(value)
    }
}

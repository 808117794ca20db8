package no.callelor.feltlogger.datasources.skogdata.logout

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.LoggedOutRequest

/**
 * [FlowCollector] adapter that forwards only [LoggedOutRequest] values to a delegate; all other
 * values are dropped.
 */
class FilteringCollector<T>(
    private val delegate: FlowCollector<T>,
) : FlowCollector<T> {
    /**
     * Only LoggedOutRequest values reach the delegate; any other value returns at once without
     * suspending.
     */
    override suspend fun emit(value: T) {
        if (value is LoggedOutRequest) delegate.emit(value)
    }
}

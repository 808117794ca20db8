/*
 * Casts each emitted value to a list of RemoteJob and emits the list of their jobId values, in the
 * same order, downstream.
 */
package no.callelor.feltlogger.features.job.clientselection.status

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.skogdata.api.RemoteJob

internal class IdExtractingCollector<T>(
    private val downstream: FlowCollector<List<String>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val list = (value as List<RemoteJob>).map {
            it.jobId
        }
        downstream.emit(list)
    }
}

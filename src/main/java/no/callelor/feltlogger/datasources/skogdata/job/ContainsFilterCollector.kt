package no.callelor.feltlogger.datasources.skogdata.job

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.CollectionUpdate

/**
 * Collector that passes on only the updates whose collection name contains the given text.
 */
internal class ContainsFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val report: String,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any other type, so upstream must carry only
        // CollectionUpdate values.
        val update = value as CollectionUpdate
        // Case-sensitive substring match, not equality.
        if (update.collectionName.contains(report)) {
            downstream.emit(value)
        }
    }
}

/*
 * Forwards recent cached files, limited by the connection record's maximum age in hours, into a
 * downstream collector.
 */
package no.callelor.library.cache.sync

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import no.callelor.library.feltboks.store.provider.FileRecord
import no.callelor.library.feltboks.FeltBoksAutoReportFileDb

internal class ConnectedFlowCollector(
    private val repository: FileCacheRepository
) {
    /**
     * Suspends until the repository flow completes, because emitAll collects it into the
     * downstream collector.
     */
    suspend operator fun invoke(
        downstream: FlowCollector<in FeltBoksAutoReportFileDb>,
        connection: FileRecord
    ) = downstream.emitAll(repository.observeRecentFiles(connection.maxAgeHours))
}

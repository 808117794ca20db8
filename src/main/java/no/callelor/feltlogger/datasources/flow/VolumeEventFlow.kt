/*
 * Maps MapOfflineEvent emissions to Unit by collecting the upstream through VolumeEventCollector,
 * so event contents are dropped and only the emission count and timing remain.
 */
package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.MapOfflineEvent

class VolumeEventFlow(private val upstream: Flow<MapOfflineEvent>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(VolumeEventCollector(collector))
    }
}

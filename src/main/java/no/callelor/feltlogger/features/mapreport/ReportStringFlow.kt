/*
 * Emits the info text, which may be null, for every layer from the source and keeps repeats; the
 * repository treats null as not ready.
 */
package no.callelor.feltlogger.features.mapreport

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.map.MapLayer

/**
 * Maps each map layer to its info text.
 */
internal class ReportStringFlow(private val source: Flow<MapLayer>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect { value ->
            collector.emit(value.findInfoText())
        }
    }
}

package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.map.Graphic

/**
 * A flow of the graphics of each value of the source flow.
 * Only the graphics are emitted, or an empty list when the source emits null.
 */
internal class OverviewFlow(
    private val source: Flow<OverviewSnapshot?>,
) : Flow<List<Graphic>> {
    /**
     * Each source value is mapped as it arrives; a null snapshot becomes an empty list and is
     * never skipped.
     */
    override suspend fun collect(collector: FlowCollector<List<Graphic>>) =
        source.collect(ListMappingCollector(collector))
}

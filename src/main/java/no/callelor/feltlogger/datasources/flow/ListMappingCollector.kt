/*
 * Adapts a graphic-list collector to accept overview snapshots, passing each snapshot's graphics
 * downstream.
 */
package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.map.Graphic

internal class ListMappingCollector(private val downstream: FlowCollector<List<Graphic>>) :
    FlowCollector<OverviewSnapshot?> {
    override suspend fun emit(value: OverviewSnapshot?) {
        // A null snapshot becomes an empty list.
        downstream.emit(value?.graphics ?: emptyList())
    }
}

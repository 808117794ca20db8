/*
 * Flow body that reads the id of the map view model's current selection, fetches stems for that id
 * from the repository's stem source and emits the result once per collection.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.features.map.ui.menu.MapViewModel

class MapViewFlowLambda(
    private val repository: MapRepository,
    private val mapViewModel: MapViewModel
) : suspend (FlowCollector<String>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<String>) {
        val selectionId = mapViewModel
            .mapViewModelDto.selection
            .getId()
        val emission = repository.stemDataSource.fetchStems(selectionId)
        collector.emit(emission)
    }
}

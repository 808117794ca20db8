/*
 * Exposes mapped map-feature data as a state flow and lets the UI ask for a refresh by sending a
 * default map configuration event to the map event source.
 */
package no.callelor.feltlogger.features.map.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.map.MapConfig
import no.callelor.design.ui.common.stats.volume.model.MapUiState
import no.callelor.feature.map.event.MapEventDataSource
import no.callelor.feature.map.event.MapEventWrapper
import no.callelor.feltlogger.constants.Constants
import no.callelor.feltlogger.features.mapevents.FeatureMapper

class MapViewModel(
    featureMapper: FeatureMapper,
    private val repository: MapEventDataSource,
) : Constants() {

    /**
     * Eager sharing starts collecting when the view model is created, and the value stays null
     * until the mapper's flow first emits.
     */
    val state: StateFlow<MapUiState?> = featureMapper.flow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun refresh() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the send is cancelled if the view model is cleared before
            // it completes.
            repository.send(
                MapEventWrapper(MapConfig.Default)
            )
        }
    }

    companion object {
        // Flags of the base class combined with those of the map event source
        const val FLAGS = Constants.FLAGS or MapEventDataSource.FLAGS
    }
}

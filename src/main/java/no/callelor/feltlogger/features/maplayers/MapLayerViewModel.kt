/*
 * Exposes the repository's map layers as a StateFlow and passes user choices back to the
 * repository. Each setter launches in viewModelScope and calls one repository method. Opacity
 * updates instead go through a shared flow that the init block collects with a 50 ms debounce, so
 * a slider drag ends in one write.
 */
package no.callelor.feltlogger.features.maplayers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feature.map.mapfeatures.domain.model.FeatureType
import no.callelor.feature.map.mapfeatures.domain.model.MapFeatureList
import no.callelor.feltlogger.base.viewmodel.BaseViewModel

class MapLayerViewModel(
	private val layerRepository: MapLayersRepository,
) : BaseViewModel() {
	
	companion object
	
	/**
	 * Collection starts as soon as the view model is built, and the value stays DefaultSignState
	 * until the repository emits.
	 */
	val features: StateFlow<Resource<MapFeatureList>> = layerRepository.observeLayers().stateIn(
		viewModelScope,
		started = SharingStarted.Eagerly,
		initialValue = DefaultSignState(),
	)
	
	private val opacityEvents = MutableSharedFlow<Pair<String, Float>>()
	
	init {
		// Opacity changes are debounced before they reach the repository
		viewModelScope.launch {
			opacityEvents
				.debounce(50)
				.collectLatest { (id, opacity) ->
					layerRepository.setLayerOpacity(id, opacity)
				}
		}
	}
	
	/**
	 * Events for all layers share one debounce, so when two layers change within 50 ms only the
	 * later change is written.
	 */
	fun setLayerOpacity(id: String, opacity: Float) {
		viewModelScope.launch {
			opacityEvents.emit(id to opacity)
		}
	}
	
	fun setFeatureType(type: FeatureType) {
		viewModelScope.launch {
			layerRepository.setBaseLayer(type)
		}
	}
	
	fun setShowAllLayers(showAllLayers: Boolean) {
		viewModelScope.launch {
			layerRepository.showAllLayers(showAllLayers)
		}
	}
	
	fun reload() {
		viewModelScope.launch {
			layerRepository.importGeoZip()
		}
	}
	
	fun release() {
		layerRepository.refresh()
	}
}

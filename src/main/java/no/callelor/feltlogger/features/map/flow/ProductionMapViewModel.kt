/*
 * Exposes MapFeatures for the production map, a Unit signal for load-period events, and a settings
 * reset. The features run in viewModelScope, so their coroutines end when this ViewModel is
 * cleared.
 */
package no.callelor.feltlogger.features.map.flow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.events.EventChannel
import no.callelor.feature.map.events.MapEventDataSource
import no.callelor.feature.map.mapfeatures.production.MapFeatureParams
import no.callelor.feature.map.mapfeatures.production.MapFeatures
import no.callelor.feltlogger.constants.Constants

class ProductionMapViewModel(
    private val params: MapFeatureParams,
    private val mapFeatureSource: MapEventDataSource,
    private val settings: EventChannel,
) : Constants() {

    /**
     * Built once at construction, using the same params instance that is kept as a property.
     */
    val mapFeatures: MapFeatures = ProductionMapFeatures(params, viewModelScope)

    // Emits once for every load-period event of the map source
    val updates: Flow<Unit> = MappedFlow(FilteredFlow(mapFeatureSource.events))

    fun resetSettings() {
        // Sends on the settings EventChannel without a payload.
        settings.send()
    }
}

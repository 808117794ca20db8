/*
 * Routes the layer settings callbacks to the map layer view model: an opacity for a layer id, and
 * a chosen base layer.
 */
package no.callelor.feltlogger.features.mapsettings.ui

import no.callelor.feature.map.mapfeatures.layers.model.BaseLayer
import no.callelor.feltlogger.features.maplayers.MapLayerViewModel

internal fun MapLayerViewModel.opacityChanged(id: String, opacity: Float) = setLayerOpacity(id, opacity)

internal fun MapLayerViewModel.baseLayerChanged(layer: BaseLayer) = setFeatureType(layer)

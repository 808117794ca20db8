package no.callelor.feature.map.mapfeatures.layerlabel

/** The label shown while map layers load; with one layer left, [oneLayerText] (its name) instead. */
data class LayerLabelText(val text: String, val oneLayerText: String? = null)

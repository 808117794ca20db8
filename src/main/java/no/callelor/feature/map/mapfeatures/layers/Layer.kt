/*
 * Holds a map layer's id, alias, opacity settings and optional preview.
 */
package no.callelor.feature.map.mapfeatures.layers

data class Layer(
    val id: String,
    val alias: String,
    val opacity: Float,
    val minOpacity: Float,
    val imagePreview: LayerImage.Preview?,
)

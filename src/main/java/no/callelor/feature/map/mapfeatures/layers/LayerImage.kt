package no.callelor.feature.map.mapfeatures.layers

/** A picture of a layer. */
sealed class LayerImage {
    /** The layer's preview image at [url]. */
    data class Preview(val url: String) : LayerImage()
}

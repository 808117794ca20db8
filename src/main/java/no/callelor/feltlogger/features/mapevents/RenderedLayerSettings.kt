/*
 * Pairs a base layer index with string-keyed opacities whose values may be null.
 */
package no.callelor.feltlogger.features.mapevents

internal data class RenderedLayerSettings(
    val baseLayerIndex: Int,
    val opacities: List<Pair<String, Double?>>
)

/*
 * Classifies one layer's identify result as a hit count, empty, or failure reason.
 */
package no.callelor.feature.map.mapfeatures.identify

sealed class LayerOutcome {
    data class Hits(val count: Int) : LayerOutcome()
    data object Empty : LayerOutcome()
    data class Failed(val reason: String) : LayerOutcome()
}

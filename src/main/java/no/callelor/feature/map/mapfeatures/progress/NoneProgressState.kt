/*
 * The idle state with factor zero, for which both composables draw nothing.
 */
package no.callelor.feature.map.mapfeatures.progress

data object NoneProgressState : ProgressState(0f) {
    override fun toString(): String = "None"
}

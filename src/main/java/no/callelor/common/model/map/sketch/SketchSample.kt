package no.callelor.common.model.map.sketch

/**
 * A single free-hand sample: the input position [x]/[y], used for the
 * drag-threshold and jitter distance tests, plus the converted map [point].
 */
data class SketchSample<P>(val x: Double, val y: Double, val point: P) {
    /**
     * Prints "Sample" rather than the class name. The other data-class members are unchanged.
     */
    override fun toString(): String = "Sample(x=$x, y=$y, point=$point)"
}

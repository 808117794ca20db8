/*
 * An active progress state: factor drives the shimmer opacity, and message becomes the badge text.
 */
package no.callelor.feature.map.mapfeatures.progress

data class ActiveProgressState(
    override val factor: Float,
    val message: String,
): ProgressState(factor) {
    override fun toString(): String = "Active(factor=$factor, message=$message)"
}

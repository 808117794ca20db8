package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey

/**
 * Snapshot of map-backstack state, taken by [MapBackStack.snapshot] and checked
 * with [MapBackStack.isSameOrigin].
 */
data class OriginSnapshot(
    val generation: Long,
    val active: ActiveContext,
    val top: NavKey?,
    val orderId: String?,
) {
    /**
     * Shorter label only. Equality covers all four fields, including orderId, which isSameOrigin
     * ignores.
     */
    override fun toString(): String =
        "Origin(generation=$generation, active=$active, top=$top, orderId=$orderId)"
}

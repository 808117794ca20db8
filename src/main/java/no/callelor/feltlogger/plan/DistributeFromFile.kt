/*
 * Holds current and maximum delta, an enabled flag and a PaneSlots intent.
 */
package no.callelor.feltlogger.plan

data class DistributeFromFile(
    val currentDelta: Double,
    val maxDelta: Double,
    val enabled: Boolean,
    val intent: PaneSlots
)

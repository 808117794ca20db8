package no.callelor.feature.map.mapfeatures.j

/**
 * Defines the state for the status of an item
 */
sealed class StatusState(
    open val factor: Float,
)

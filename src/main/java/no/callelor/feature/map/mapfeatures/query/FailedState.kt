package no.callelor.feature.map.mapfeatures.query

/**
 * Data class, so two failures are equal when their messages match.
 */
data class FailedState(val message: String) : SearchState() {
    // Text form uses the short state name
    override fun toString(): String = "Failed(message=$message)"
}

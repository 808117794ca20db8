package no.callelor.feature.map.mapfeatures.query

/**
 * Separate from FailedState, so a when can handle the two cases differently.
 */
data class NoResultState(val message: String) : SearchState() {
    // Text form uses the short state name
    override fun toString(): String = "NoResult(message=$message)"
}

package no.callelor.feature.map.mapfeatures.query

/**
 * The "Result(" prefix is the same one SuccessResult prints, so these two look alike in logs.
 */
data class ResultsState(val searchResults: List<SearchResultItem>) : SearchState() {
    // Text form uses the short state name
    override fun toString(): String = "Result(searchResults=$searchResults)"
}

package no.callelor.feature.map.mapfeatures.search

/** A search field has the focus; the results are hidden until the search is run again. */
data object SearchStateFocused : SearchState() {
    override fun toString(): String = "Focused"
}

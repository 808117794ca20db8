package no.callelor.feature.map.mapfeatures.search

/** The search screen's model: [load] fetches the search types, [onAction] handles the screen's intents. */
interface SearchViewModel {
    suspend fun load()

    fun onAction(intent: SearchIntent)
}

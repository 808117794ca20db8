package no.callelor.feltlogger.datasources.flow

object StemIdFilter {
    // Keeps the ids equal to stemId or prefixed with "stemId_", without duplicates.
    fun excludeStemVariants(layerIds: List<String>, stemId: String): List<String> {
        // The underscore is required, so "s10" does not match stem "s1". distinct() keeps each
        // id's first position.
        return layerIds.filter { layerId ->
            layerId == stemId || layerId.startsWith("${stemId}_")
        }.distinct()
    }
}

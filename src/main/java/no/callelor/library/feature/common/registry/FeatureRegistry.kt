package no.callelor.library.feature.common.registry

/** The map layers used most recently, newest first, at most [MAX]. */
class FeatureRegistry {
    private val recent = ArrayDeque<String>()

    @Synchronized
    fun addRecent(layerId: String) {
        recent.remove(layerId)
        recent.addFirst(layerId)
        if (recent.size > MAX) recent.removeLast()
    }

    private companion object {
        const val MAX = 10
    }
}

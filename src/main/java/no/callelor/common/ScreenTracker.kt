package no.callelor.common

/** Which screens are on view now, by name. */
object ScreenTracker {
    val visibleScreens: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    fun onScreenVisible(name: String) {
        visibleScreens.add(name)
    }

    fun onScreenHidden(name: String) {
        visibleScreens.remove(name)
    }
}

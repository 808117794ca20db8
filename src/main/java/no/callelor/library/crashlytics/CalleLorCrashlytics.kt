package no.callelor.library.crashlytics

import no.callelor.common.Logger

/**
 * The crash log: the last [MAX] breadcrumbs (screens shown, map state, warnings) that a crash
 * report carries. There is no crash service on the desktop, so each breadcrumb is also logged.
 */
class CalleLorCrashlytics {
    private val breadcrumbs = ArrayDeque<String>()

    @Synchronized
    fun log(message: String) {
        breadcrumbs.addLast(message)
        if (breadcrumbs.size > MAX) breadcrumbs.removeFirst()
        Logger.log("Crashlytics", message)
    }

    fun logMapState(state: String, backgroundHash: String, visibleLayers: String) =
        log("Map state=$state background=$backgroundHash layers=$visibleLayers")

    private companion object {
        const val MAX = 64
    }
}

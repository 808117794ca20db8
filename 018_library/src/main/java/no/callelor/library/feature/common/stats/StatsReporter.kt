package no.callelor.library.feature.common.stats

import no.callelor.common.Logger

/** Remembers the last value reported under each name and logs when it changes, until [reset]. */
class StatsReporter {
    private val values = mutableMapOf<String, Boolean>()

    @Synchronized
    fun report(name: String, value: Boolean) {
        if (values.put(name, value) != value) Logger.log("Stats", "$name=$value")
    }

    @Synchronized
    fun reset() {
        values.clear()
    }
}

/*
 * Keeps one lazily started time mark until reset clears it.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlin.time.TimeMark
import kotlin.time.TimeSource

internal class SelectionClock(
    private val source: TimeSource = TimeSource.Monotonic,
) {
    private var mark: TimeMark? = null

    /**
     * Later calls reuse the first call's mark.
     */
    fun getMark(): TimeMark = mark ?: source.markNow().also { mark = it }

    fun reset() {
        mark = null
    }
}

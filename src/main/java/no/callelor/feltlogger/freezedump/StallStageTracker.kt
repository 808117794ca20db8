package no.callelor.feltlogger.freezedump

/**
 * Decides when the UI is unresponsive and how long that has been happening.
 *
 * Two timestamps are tracked separately:
 *
 *  - `lastBeatMs` — the heartbeat the app reports through [UiFreezeWatchdog.heartbeat].
 *  - `edtHeartbeatMs` — a responsiveness ping the watchdog posts to the AWT
 *    event thread. Stops only when the event thread itself stops.
 *
 * While the caller reports the process as not running, a missing heartbeat does
 * not count as stalled. A sample with a suspension gap ends the current stall as
 * [Abandoned].
 *
 * Stage thresholds are measured from the start of the stall; the stage counter
 * resets on recovery or suspension, so a new stall reports once more.
 *
 * Single-threaded by contract: call [sample] from one watchdog thread only.
 */
internal class StallStageTracker(
    private val stageThresholdsMs: List<Long> = defaultThresholdsMs,
    private val edtStallMs: Long = stageThresholdsMs.first()
) {
    private var stageStartMs: Long? = null
    private var stageIndex: Int = 0
    private var lastSampleMs: Long? = null
    private var responsiveSinceMs: Long? = null
    private var lastResponsiveMs: Long? = null

    /**
     * Records one sample and returns a state change, if any.
     *
     * @param suspendedForMs how long the process was found suspended since the
     * previous sample, derived from the caller's own spacing of its ticks. A
     * non-null value means this tick should not be trusted.
     */
    fun sample(
        nowMs: Long,
        lastBeatMs: Long,
        edtHeartbeatMs: Long,
        running: Boolean,
        suspendedForMs: Long?
    ): StallState? {
        val previousSampleMs = lastSampleMs
        lastSampleMs = nowMs
        if (suspendedForMs != null) {
            val start = stageStartMs
            resetStage()
            // Both responsive marks move to now, so time spent suspended is never counted as idle
            // after resume.
            responsiveSinceMs = nowMs
            lastResponsiveMs = nowMs
            // The duration ends at the previous sample because time inside the gap is not counted.
            // Example: start 1_000, previous 8_000 gives 7_000.
            return start?.let { Abandoned((previousSampleMs ?: nowMs) - it, suspendedForMs) }
        }
        if (!running) {
            // Once running again, the beat idle time is counted from the first running sample.
            responsiveSinceMs = null
        } else if (responsiveSinceMs == null) {
            responsiveSinceMs = nowMs
        }
        // Example: now 20_000, ping 12_000, lastResponsive 15_000 gives idle 5_000, which reaches
        // the default 5_000 limit.
        val edtIdleMs = nowMs - maxOf(edtHeartbeatMs, lastResponsiveMs ?: edtHeartbeatMs)
        val beatIdleMs = nowMs - maxOf(lastBeatMs, responsiveSinceMs ?: lastBeatMs)
        val edtResponsive = edtIdleMs < edtStallMs
        val stalled = running && beatIdleMs >= stageThresholdsMs.first()
        if (edtResponsive && !stalled) {
            val start = stageStartMs
            resetStage()
            return start?.let { Recovered(nowMs - it) }
        }
        // The stall starts at the beginning of the longer of the gaps that are
        // over their limits.
        val start = stageStartMs ?: (nowMs - maxOf(
            if (edtResponsive) 0L else edtIdleMs,
            if (stalled) beatIdleMs else 0L
        )).also { stageStartMs = it }
        val stalledForMs = nowMs - start
        // After the last threshold, no further Stalled is returned until a reset.
        if (stageIndex < stageThresholdsMs.size && stalledForMs >= stageThresholdsMs[stageIndex]) {
            // The current index is returned first and incremented after, so the first stage is 0.
            return Stalled(stalledForMs, stageIndex++, edtResponsive)
        }
        return null
    }

    private fun resetStage() {
        stageStartMs = null
        stageIndex = 0
    }

    companion object {
        /**
         * With these defaults, reports come at 5 s, 15 s and 60 s. edtStallMs defaults to 5 s. An
         * empty list makes first() throw.
         */
        private val defaultThresholdsMs: List<Long> = listOf(5_000L, 15_000L, 60_000L)
    }
}

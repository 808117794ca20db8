package no.callelor.feltlogger.freezedump

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import javax.swing.SwingUtilities
import kotlinx.coroutines.runBlocking
import no.callelor.common.Logger

/**
 * Watches the UI for unresponsiveness (see [StallStageTracker]) and, when the
 * stall outlasts its stages, writes a named-thread stack dump of the JVM, a
 * goroutine dump of the Go bridge, and a marker the watchdog reads at next start
 * via [FreezeDumpWriter.pendingFreezeFile].
 *
 * The tracker keeps sampling after the first dump, so a session that outlives
 * its own stall reports when the UI responds again.
 *
 * Heartbeats are plain atomic writes; the watchdog thread owns all stage
 * bookkeeping, so the only cross-thread access is a lock-free timestamp.
 *
 * The watchdog runs on its own threads — the clock thread, the watchdog thread
 * and a single-thread executor for the Go dump — so it catches AWT event-thread
 * freezes and keeps working even when the coroutine runtime itself is stuck.
 */
internal class UiFreezeWatchdog(
    private val markerFileProvider: () -> File,
    private val goDumpFunction: suspend () -> String,
    private val stageTracker: StallStageTracker = StallStageTracker(),
    private val pollIntervalMs: Long = 1_000L,
    private val goTimeoutMs: Long = 5_000L,
    private val gapToleranceMs: Long = 2_000L,
    private val clock: () -> Long = { System.nanoTime() / 1_000_000L }
) {
    // Starts at 0, but start() sets it to now before any sample reads it. Any thread may write it;
    // only the watchdog thread reads it.
    private val lastBeatMs = AtomicLong(0L)
    // Last time the responsiveness ping ran on the AWT event thread.
    private val edtHeartbeatMs = AtomicLong(0L)
    // Cleared only in the dump task's finally, not on timeout. A Go dump that never returns
    // therefore makes every later dump report "skipped".
    private val dumpInProgress = AtomicBoolean(false)
    /** Clock-thread → watchdog-thread samples, always consumed in arrival order. */
    private val tickQueue = LinkedBlockingQueue<TickSample>()

    // stop() only clears this flag. Both threads keep running and go on draining ticks.
    @Volatile
    private var watching: Boolean = false

    /** See [start]. */
    @Volatile
    private var suspendCheck: () -> Boolean = { false }

    // These three fields are touched only inside @Synchronized start(). The threads are created
    // once and are never recreated.
    private var watchdogThread: Thread? = null
    private var clockThread: Thread? = null
    private var markerChecked: Boolean = false

    // Runs the Go dump on a daemon thread.
    private val goDumpExecutor: ExecutorService =
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "feltlogg-ui-watchdog-go").apply { isDaemon = true }
        }

    /** Marks the UI as alive right now. */
    fun heartbeat() {
        // The clock is monotonic (nanoTime / 1_000_000), so wall-clock changes never look like a
        // stall or a recovery.
        lastBeatMs.set(clock.invoke())
    }

    /**
     * Starts or re-arms the watchdog and, on the first start, reports a freeze
     * marker left behind by a previous session (the app died mid-stall).
     *
     * @param suspendCheck whether the system is suspended right now. While it
     * returns true, a missing heartbeat is not counted as a stall. The clock
     * thread also detects suspension from sampling gaps.
     */
    @Synchronized
    fun start(suspendCheck: () -> Boolean) {
        val now = clock.invoke()
        // Both heartbeats start from now, so time before start does not count as a stall.
        lastBeatMs.set(now)
        edtHeartbeatMs.set(now)
        this.suspendCheck = suspendCheck
        // Only the first start() reads the marker. A re-arm after stop() does not report it again.
        if (!markerChecked) {
            markerChecked = true
            runCatching {
                val marker = FreezeDumpWriter.pendingFreezeFile(markerFileProvider.invoke())
                if (marker.isFile) {
                    val since = marker.readText().trim()
                    Logger.warn(
                        "UI_FREEZE",
                        "Previous session ended during a UI freeze that started $since. " +
                            "See ui_freeze.txt for the thread dump."
                    )
                    // Deleted so the same freeze is not reported at every start.
                    marker.delete()
                }
            }.onFailure { Logger.log("UI_FREEZE", "Could not check freeze marker", it) }
        }
        watching = true
        if (watchdogThread == null) {
            clockThread = Thread({ runClock() }, "feltlogg-ui-watchdog-clock").apply {
                isDaemon = true
                start()
            }
            watchdogThread = Thread({ runWatchdog() }, "feltlogg-ui-watchdog").apply {
                isDaemon = true
                start()
            }
        }
        Logger.log("UI_FREEZE", "UI watchdog started")
    }

    /** Stops sampling. Idempotent; in-progress report stages are kept. */
    @Synchronized
    fun stop() {
        watching = false
    }

    private fun reportStall(stall: Stalled) {
        val file = markerFileProvider.invoke()
        // Integer division truncates, so 14_999 ms shows as 14 s.
        val headline = "UI unresponsive for ${stall.stalledForMs / 1000} s " +
            "(stage ${stall.stage}, AWT event thread responsive: ${stall.edtResponsive})"
        Logger.warn("UI_FREEZE", "$headline. Writing thread dump to ui_freeze.txt")
        val now = Date()
        // The marker is written only at stage 0, so it keeps the time of the first report. Later
        // stages leave it unchanged.
        if (stall.stage == 0) {
            runCatching {
                file.mkdirs()
                FreezeDumpWriter.pendingFreezeFile(file).writeText(timestampFormat().format(now))
            }.onFailure { Logger.log("UI_FREEZE", "Could not write freeze marker", it) }
        }
        // The JVM dump is written first. The Go dump below can block this thread for up to
        // goTimeoutMs.
        writeReport(file, FreezeDumpWriter.formatThreadDump(headline, Thread.getAllStackTraces(), now))
        dumpStacks(file, now)
    }

    /**
     * Obtains the Go goroutine dump on a dedicated executor thread (kept off the
     * app event thread, so it works even when that thread is what is stuck),
     * bounded by [goTimeoutMs]. The dump runs at most one at a time.
     */
    private fun dumpStacks(file: File, now: Date) {
        val goSection = if (!dumpInProgress.compareAndSet(false, true)) {
            "(skipped: the previous goroutine dump request has not returned)"
        } else {
            val future = goDumpExecutor.submit<String> {
                try {
                    runBlocking { goDumpFunction.invoke() }
                } finally {
                    dumpInProgress.set(false)
                }
            }
            try {
                // An ExecutionException lands in the generic catch below, which reports its
                // cause's message.
                future.get(goTimeoutMs, TimeUnit.MILLISECONDS)
            } catch (_: TimeoutException) {
                // The future still completes when the dump returns later; append
                // it so a dump slow enough to time out still arrives on disk.
                goDumpExecutor.execute {
                    // This task is queued behind the dump task on the single-thread executor. By
                    // the time it runs the future is done, so get() does not block.
                    runCatching { future.get() }.onSuccess { dump ->
                        writeReport(file, FreezeDumpWriter.formatGoroutineDump("(late) $dump", now))
                    }
                }
                "(timed out after $goTimeoutMs ms: the Go bridge did not answer)"
            } catch (_: InterruptedException) {
                // The interrupt flag is restored, so the watchdog loop's next take() throws and
                // the loop ends after this report.
                Thread.currentThread().interrupt()
                goDumpExecutor.execute {
                    runCatching { future.get() }.onSuccess { dump ->
                        writeReport(file, FreezeDumpWriter.formatGoroutineDump("(late) $dump", now))
                    }
                }
                "(interrupted while waiting for the Go bridge)"
            } catch (e: Exception) {
                "(failed: ${e.cause?.message ?: e.message})"
            }
        }
        writeReport(file, FreezeDumpWriter.formatGoroutineDump(goSection, now))
    }

    private fun writeReport(file: File, section: String) {
        runCatching {
            FreezeDumpWriter.appendWithSizeLimit(FreezeDumpWriter.uiFreezeFile(file), section)
        }.onFailure { Logger.log("UI_FREEZE", "Could not write freeze report", it) }
    }

    private fun reportRecovered(stall: Recovered) {
        Logger.warn("UI_FREEZE", "UI responsive again after ${stall.stalledForMs / 1000} s")
        runCatching { FreezeDumpWriter.pendingFreezeFile(markerFileProvider.invoke()).delete() }
    }

    private fun reportAbandoned(stall: Abandoned) {
        Logger.warn(
            "UI_FREEZE",
            "UI stall of ${stall.stalledForMs / 1000} s abandoned: the process was suspended " +
                "for ${stall.gapMs / 1000} s, so whether it recovered is unknown"
        )
        runCatching { FreezeDumpWriter.pendingFreezeFile(markerFileProvider.invoke()).delete() }
    }

    /** The pure clock: samples at a fixed interval and measures its own scheduling gaps. */
    private fun runClock() {
        while (true) {
            val before = clock.invoke()
            try {
                Thread.sleep(pollIntervalMs)
            } catch (_: InterruptedException) {
                return
            }
            val now = clock.invoke()
            // The excess over the nominal interval is time this thread was not
            // scheduled, e.g. while the process was suspended.
            val gap = (now - before - pollIntervalMs)
            // The queue is unbounded, so offer() never blocks or drops a sample.
            tickQueue.offer(
                TickSample(
                    atMs = now,
                    suspendedForMs = if (gap > gapToleranceMs) gap else 0L
                )
            )
        }
    }

    /** Owns [stageTracker] and the freeze markers, driven by clock ticks. */
    private fun runWatchdog() {
        while (true) {
            var tick = try {
                tickQueue.take()
            } catch (_: InterruptedException) {
                return
            }
            // Coalesce ticks that queued up while a dump was in progress: handling
            // them one by one would treat a single real stall as many separate gaps.
            while (true) {
                // Example: queued ticks (atMs 10_000, 0) and (11_000, 3_500) become a single tick
                // (11_000, 3_500). The latest time is kept and the gaps are summed.
                val backlog = tickQueue.poll() ?: break
                tick = TickSample(
                    atMs = backlog.atMs,
                    suspendedForMs = tick.suspendedForMs + backlog.suspendedForMs
                )
            }
            // Ticks are still drained while stopped, so a re-arm does not replay a stale backlog.
            if (!watching) continue
            try {
                // The post is asynchronous, so the value read below comes from an earlier tick's
                // ping. The EDT idle time is therefore measured with a lag of up to one poll
                // interval.
                SwingUtilities.invokeLater { edtHeartbeatMs.set(clock.invoke()) }
                // While suspendCheck reports a suspension, a missing heartbeat is
                // not counted as a stall.
                val suspended = try {
                    // A suspendCheck that throws is treated as "running".
                    suspendCheck.invoke()
                } catch (_: Exception) {
                    false
                }
                val state = stageTracker.sample(
                    nowMs = tick.atMs,
                    lastBeatMs = lastBeatMs.get(),
                    edtHeartbeatMs = edtHeartbeatMs.get(),
                    running = !suspended,
                    suspendedForMs = tick.suspendedForMs.takeIf { it > 0L }
                )
                when (state) {
                    is Stalled -> reportStall(state)
                    is Recovered -> reportRecovered(state)
                    is Abandoned -> reportAbandoned(state)
                    null -> Unit
                }
            } catch (e: Exception) {
                // The exception is logged and the loop continues, so one failing tick does not end
                // the watchdog.
                Logger.log("UI_FREEZE", "UI watchdog tick failed", e)
            }
        }
    }

    private companion object {
        const val STAGE_LIMIT: Int = 8
        /**
         * A new format is built on each call because SimpleDateFormat is not thread-safe.
         */
        private fun timestampFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
    }
}

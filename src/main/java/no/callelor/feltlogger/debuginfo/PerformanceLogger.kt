/*
 * Runs an endless loop tied to the calling coroutine's lifetime. Each pass waits, fetches debug
 * info from the Go backend, and logs one line that combines the receiver manager's Kotlin-side CPU
 * and memory figures with the CPU, memory and goroutine count taken from the response. A failed
 * pass is logged, and the loop carries on to the next interval.
 */
package no.callelor.feltlogger.debuginfo

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import no.callelor.api.ApiRequests
import no.callelor.common.Logger
import no.callelor.common.cpuUsage
import no.callelor.common.goroutineCount
import no.callelor.common.memoryUsage
import no.callelor.feltlogger.datasources.remote.client

internal class PerformanceLogger(private val receiverManager: GnssReceiverManager) {
    // Logs resource usage of the Kotlin and Go sides every five minutes
    suspend fun logPerformance() {
        // The loop stops once the job is cancelled. Cancellation during delay throws outside the
        // try, so it also ends the loop.
        while (coroutineContext.isActive) {
            // 300,000 ms is five minutes, so the first report comes only after a full wait, not at
            // start.
            delay(300_000L)
            try {
                val response = ApiRequests.call("DebugInfo") {
                    receiverManager.goBackend.client().getDebugInfo()
                }
                Logger.info(
                    "PERFORMANCE",
                    "Kotlin CPU: %s, Mem: %s ### Go CPU: %s Mem: %s Goroutines: %s".format(
                        receiverManager.kotlinCpuUsage(),
                        receiverManager.kotlinMemoryUsage(),
                        response.cpuUsage(),
                        response.memoryUsage(),
                        response.goroutineCount()
                    )
                )
            } catch (cancellationException: CancellationException) {
                // Rethrown so that cancellation during the request ends the loop instead of being
                // logged as "Failed".
                throw cancellationException
            } catch (e: Exception) {
                // Other errors are logged with their stack trace, and the next pass still runs
                // after the usual wait.
                Logger.error("PERFORMANCE", "Failed", e)
            }
        }
    }
}

package no.callelor.feltlogger.features.job.edit

import java.util.concurrent.CancellationException

import kotlinx.coroutines.sync.Mutex

import no.callelor.common.Logger

/**
 * A guard for job actions that need to open an object on the map. [runGuarded] refuses a second
 * call while one is still running, only runs the action while the check from [requestScope] still
 * holds, and on an error calls onFailure only if that check still holds.
 */
internal class EditGuard(private val tag: String, private val requestScope: (String) -> () -> Boolean, private val notifyFailure: suspend () -> Unit) {

    private val mutex = Mutex()

    suspend fun runGuarded(key: String, onFailure: suspend () -> Unit=notifyFailure, action: suspend (check: () -> Boolean) -> Boolean): Boolean {
        // A second call returns false at once instead of waiting; this sits before the try so
        // finally never unlocks a mutex this call does not hold.
        if (!mutex.tryLock()) return false
        val onTop = requestScope(key)
        return try {
            if (!onTop()) return false
            action(onTop)
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is neither logged nor reported through onFailure.
            throw e
        } catch (e: Exception) {
            Logger.d(tag, "Could not open the object on the map", e)
            if (onTop()) onFailure()
            return false
        } finally {
            mutex.unlock()
        }
    }

    companion object {
        /** The map-edit source id of the job actions' guards. */
        const val counter = 0
    }
}

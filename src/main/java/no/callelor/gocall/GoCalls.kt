package no.callelor.gocall

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers as ag
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.callelor.common.Logger
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.FailureInfo

/**
 * Runs [block] on a background dispatcher. Failures other than cancellation are logged
 * and wrapped in a [GoCallException] carrying [type].
 */
suspend fun <T> runGoCall(type: String, block: suspend CoroutineScope.() -> T): T = withContext(ag.IO) {
    // On success the watchdog job must be cancelled, or withContext would wait for it and every
    // call would take at least one second.
    try {
        val start = System.currentTimeMillis()
        // Logs the elapsed time if the call is still running after one second
        val job = launch {
            delay(1000L)
            Logger.w("GO_GO_GO_MS", "!!!! Calling $type took ${System.currentTimeMillis() - start} ms !!!")
        }
        Logger.i("GO_GO_GO", "$type calling")
        val result = block()
        Logger.i("GO_GO_GO", "$type ending")
        // Without this cancel, withContext waits for the child job to finish, so each successful
        // call would last at least the one-second delay.
        job.cancel()
        return@withContext result
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.e("GO_GO_GO_ERROR", "Type '$type' ${e.message}")
        throw GoCallException(type, e)
    }
}

/**
 * The version string is stored in the result's source field.
 */
fun FailureInfo.toErrorResult(userId: String, version: String = ""): ErrorResult {
    return ErrorResult(
        message = stripHtmlMessage(exception),
        throwable = exception,
        userId = userId,
        source = version
    )
}

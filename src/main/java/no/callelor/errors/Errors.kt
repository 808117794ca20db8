package no.callelor.errors

import kotlin.coroutines.cancellation.CancellationException
import no.callelor.common.Logger
import no.callelor.util.userMessage

/** A failed call to the backend, with the text to show the user. */
open class ApiException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    fun details(): String? = message
}

/** A failure the backend reported with an error code. */
class ErrorCodeException(private val code: String?, message: String?) : ApiException(message) {
    fun code(): String? = code
}

/** The text to show the user for [e], or null when it has none. */
fun describe(e: Throwable): String? = e.userMessage()

fun Throwable.extractErrorMessage(): String? = userMessage()

/** Runs the backend call [name]; a failure is logged under the call's name and thrown on. */
suspend fun <T> request(name: String, block: suspend () -> T): T =
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.error("Request", "$name failed", e)
        throw e
    }

typealias ErrorMessages = no.callelor.util.ErrorMessages

package no.callelor.api

import no.callelor.common.Logger
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.gocall.GoCallException
import no.callelor.gocall.runGoCall
import no.callelor.gocall.stripHtmlMessage

typealias ApiException = no.callelor.errors.ApiException

/**
 * Runs calls to the native core under a label: off the caller's thread, logged by label, and a
 * failure (other than cancellation) thrown on as a GoCallException of that label, whose message
 * for the user is the native error text. The other names do the same as [execute].
 */
object ApiRequests {
    suspend fun <T> execute(name: String, block: suspend () -> T): T = runGoCall(name) { block() }

    suspend operator fun <T> invoke(name: String, block: suspend () -> T): T = execute(name, block)
    suspend fun <T> run(name: String, block: suspend () -> T): T = execute(name, block)
    suspend fun <T> request(name: String, block: suspend () -> T): T = execute(name, block)
    suspend fun <T> call(name: String, block: suspend () -> T): T = execute(name, block)
    suspend fun <T> runRequest(apiName: String, block: suspend () -> T): T = execute(apiName, block)

    /** Like [execute], trying the call up to [RETRY_ATTEMPTS] times before its last failure is thrown. */
    suspend fun <T> retry(name: String, block: suspend () -> T): T {
        repeat(RETRY_ATTEMPTS - 1) {
            try {
                return execute(name, block)
            } catch (e: GoCallException) {
                Logger.warn("ApiRequests", "$name failed, trying again: ${e.message}")
            }
        }
        return execute(name, block)
    }

    /** The error state a report shows for a failed load. */
    fun toModelResult(value: ErrorResult, reportId: String): Resource<Nothing> =
        ErrorState(stripHtmlMessage(value.exception) ?: value.message, value.exception, contentKey = reportId)

    /** The error state the file list shows for a failed load of [fileId]. */
    fun errorResource(result: ErrorResult, fileId: String, description: String): Resource<Nothing> =
        ErrorState(stripHtmlMessage(result.exception) ?: result.message, result.exception, subtitle = description, contentKey = fileId)

    private const val RETRY_ATTEMPTS = 3
}

/** Runs the native call [name] like [ApiRequests.execute]. */
suspend fun <T> callApi(name: String, block: suspend () -> T): T = ApiRequests.execute(name, block)

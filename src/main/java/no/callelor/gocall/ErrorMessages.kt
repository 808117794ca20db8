package no.callelor.gocall

import com.squareup.wire.GrpcException as k

/** Returns the message of [exception] with any HTML tags removed, or null if there is none. */
fun stripHtmlMessage(exception: Throwable): String? = when (exception)
{
    is GoCallException -> if(exception.ex is GoCallDetail) stripHtmlMessage(
        exception.ex) else legacyMessage(exception.ex)

    is GoCallDetail -> exception.errorMessage
    else -> legacyMessage(exception)
}?.replace("<[^>]*>".toRegex(), "")

/**
 * Only exceptions of type k give a message here. Any other type gives null.
 */
@Deprecated("Use getGoExceptionMessage()")
private fun legacyMessage(exception: Throwable): String? = when(exception)
{
    is k -> exception.grpcMessage
    else -> null
}

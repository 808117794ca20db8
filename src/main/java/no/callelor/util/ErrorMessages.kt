package no.callelor.util

import no.callelor.errors.request
import no.callelor.gocall.GoCallDetail

/** Texts for the user from a failure: its message without markup, or null when it has none. */
object ErrorMessages {
    fun messageFor(e: Throwable?): String? = e?.userMessage()
    fun describe(e: Throwable?): String? = messageFor(e)
    fun fromThrowable(e: Throwable?): String? = messageFor(e)
    fun messageOf(e: Throwable?): String? = messageFor(e)
    fun from(e: Throwable?): String? = messageFor(e)
    fun forException(e: Throwable?): String? = messageFor(e)
    fun toMessage(e: Throwable?): String? = messageFor(e)
    fun toUserFacingMessage(e: Throwable?): String? = messageFor(e)
}

/** The failure's message without markup; for a failed native call, the core's own text. */
fun Throwable.userMessage(): String? = (generateSequence(this) { it.cause }.firstOrNull { it is GoCallDetail } ?: this).message
    ?.replace("<[^>]*>".toRegex(), "")?.trim()?.takeIf { it.isNotEmpty() }

@JvmName("userMessageOf")
fun userMessage(e: Throwable): String? = e.userMessage()

fun Throwable.toLogString(): String = "${javaClass.simpleName}: $message"

/** Runs the backend call [name] like [request]. */
suspend fun <T> namedCall(name: String, block: suspend () -> T): T = request(name, block)

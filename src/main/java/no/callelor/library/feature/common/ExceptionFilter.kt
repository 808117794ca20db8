package no.callelor.library.feature.common

import kotlin.coroutines.cancellation.CancellationException

/**
 * Tells a catch block which exceptions it must not treat as failures: a coroutine's cancellation
 * has to reach the coroutine that was cancelled, so it is rethrown and never logged.
 */
object ExceptionFilter {
    fun shouldRethrow(e: Throwable): Boolean = isCancellation(e)

    fun isFatal(e: Throwable): Boolean = shouldRethrow(e)

    fun shouldIgnore(e: Throwable): Boolean = isCancellation(e)

    fun isIgnored(e: Throwable): Boolean = shouldIgnore(e)
}

fun isCancellation(e: Throwable): Boolean = e is CancellationException

fun Throwable.shouldRethrow(): Boolean = ExceptionFilter.shouldRethrow(this)

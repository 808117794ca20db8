/*
 * Suspends the caller until the boolean flow first emits true, then returns that true.
 */
package no.callelor.feltlogger.debuginfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Waits until [flow] says true. */
internal class InitializedAwaiter(private val flow: Flow<Boolean>) : suspend (CoroutineScope) -> Boolean {
    /**
     * Each false is skipped; if the flow ends with no true, first throws NoSuchElementException.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = flow.first { it }
}

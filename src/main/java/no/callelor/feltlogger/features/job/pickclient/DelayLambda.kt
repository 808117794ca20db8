/*
 * Suspends the caller for a fixed 500 milliseconds when invoked, then returns.
 */
package no.callelor.feltlogger.features.job.pickclient

import kotlinx.coroutines.delay

internal class DelayLambda() : suspend () -> Unit { // NOSONAR

    companion object {
        private const val millis = 500L
    }

    override suspend operator fun invoke() {
        delay(millis)
    }
}

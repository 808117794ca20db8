package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Suspend lambda that awaits the captured deferred and returns its result.
 */
internal class AwaitDeferredLambda(
    private val deferred: Deferred<RedirectResult>,
) : suspend CoroutineScope.() -> RedirectResult {
    /**
     * The scope is ignored, and await rethrows the deferred's failure or cancellation here.
     */
    override suspend fun invoke(scope: CoroutineScope): RedirectResult = deferred.await()
}

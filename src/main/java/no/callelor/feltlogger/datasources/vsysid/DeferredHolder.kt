package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.CompletableDeferred as Deferred

/**
 * Holder for a deferred [RedirectResult].
 */
internal class DeferredHolder(
    val deferred: Deferred<RedirectResult>,
)

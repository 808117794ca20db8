package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.Deferred

/**
 * Holder for a deferred [RedirectResult].
 */
internal class DeferredHolder(
    val deferred: Deferred<RedirectResult>,
)

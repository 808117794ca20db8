/*
 * Turns contractor updates into navigation: values are debounced by 400 ms, filtered by
 * DebounceFilter, shared as a StateFlow in the app lifecycle scope and collected by
 * NavigateToServiceCollector.
 */
package no.callelor.feltlogger.debuginfo

import kotlinx.coroutines.flow.filter as e
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.model.navigation.EventChannel
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.contractor.ContractorSource

internal class AppStartupLauncher(
    internal val feltLoggUserDataSource: ContractorSource,
    private val appLifecycleScope: CoroutineRunner,
    private val navigateToService: EventChannel,
) {
    suspend fun launch() {
        // The StateFlow never completes, so launch suspends until its coroutine is cancelled.
        feltLoggUserDataSource
            .contractors()
            .debounce(timeoutMillis = 400L)
            .e(DebounceFilter())
            .stateIn(appLifecycleScope.scope())
            .collectLatest(NavigateToServiceCollector(navigateToService))
    }
}

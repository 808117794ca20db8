/*
 * Publishes navigation messages on a shared flow. navigate emits through a coroutine launched on
 * the CoroutineRunner, and navigateBack and navigateHome send FinishPage and PopEntireBackStack.
 */
package no.callelor.feltlogger.features.navigation

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import no.callelor.common.model.navigation.AppMessage
import no.callelor.common.model.navigation.EventChannel
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.features.destinations.FinishPage
import no.callelor.feltlogger.features.destinations.PopEntireBackStack

class NavigationEventSource(
    private val dataSource: CoroutineRunner,
) : EventChannel {

    /**
     * A replay of one lets a late collector still receive the latest message until clearEvents
     * resets the cache.
     */
    private val mutableNavigationFlow = MutableSharedFlow<AppMessage>(1)

    override val navigationFlow: SharedFlow<AppMessage>
        get() = mutableNavigationFlow

    override fun navigate(navigation: AppMessage) {
        // navigate returns at once and needs no suspend context.
        dataSource.launch {
            mutableNavigationFlow.emit(navigation)
        }
    }

    override fun clearEvents() = mutableNavigationFlow.resetReplayCache()

    override fun navigateBack() = navigate(FinishPage)
    override fun navigateHome() = navigate(PopEntireBackStack)
}

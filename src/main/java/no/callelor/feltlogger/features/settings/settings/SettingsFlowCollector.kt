package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * For the logged in settings, follows the latest client list and emits the combined [SkogDataData]
 * built by [SettingsLoadFlow].
 *
 * @see [SettingsLoadFlow]
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun SettingsController.SettingsFlowCollector(
    collector: FlowCollector<SkogDataData>,
    loggedInSkogDataSettings: SkogDataSettings,
) {
    val skogDataUsers = loggedInSkogDataSettings.skogDataUsers
    val vsysIDOrgNums = loggedInSkogDataSettings.vsysIDOrgNums
    // transformLatest cancels the running SettingsLoadFlow whenever a new client list arrives, so
    // only data for the newest list is emitted.
    val skogDataDataMap = clientsFlow.transformLatest { clientList ->
        SettingsLoadFlow(this, skogDataUsers, vsysIDOrgNums, loggedInSkogDataSettings, clientList)
    }
    // Suspends for as long as clientsFlow is active.
    collector.emitAll(skogDataDataMap)
}

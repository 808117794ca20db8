/*
 * Turns an optional organisation number into a stream of login-state results. It observes the
 * organisation's feature availability from the repository, runs LoadForestsForOrg for each
 * availability value and forwards everything emitted to the caller's collector. Each call creates
 * one SelectionClock, which every run of that transform shares.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import no.callelor.common.model.DataUiResult
import no.callelor.common.model.item.Client
import no.callelor.feltlogger.datasources.features.DataAvailability
import no.callelor.feltlogger.features.job.order.ClientLoginState

class LoadJobsForClientOrg(
        private val repository: PickJobRepository,
        private val clients: List<Client>
) : suspend (FlowCollector<DataUiResult<ClientLoginState>>, String?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DataUiResult<ClientLoginState>>, value: String?) {
        val selectionClock = SelectionClock()
        // Without an organisation (or without its features) every feature flag stays at its default
        val forestsJobs = value?.let { repository.forestJobs.featuresFor(it) } ?: flowOf(DataAvailability())
        // transformLatest cancels the running LoadForestsForOrg as soon as new availability
        // arrives, so only the newest feature set produces results.
        val flow = forestsJobs.transformLatest(LoadForestsForOrg(repository, value, selectionClock, clients))
        collector.emitAll(flow)
    }
}

/*
 * Produces login-state results for a pick state. It first asks SearchHelpers.resolveName for a
 * ready result, using the repository's preparingClient. If one comes back, that single value is
 * emitted. Otherwise it follows the event bus's client lists and, for each list, emits either the
 * view state from SearchHelpers.toViewState or the jobs the repository loads for those clients.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import no.callelor.common.model.DataUiResult
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.common.model.item.Client
import no.callelor.feltlogger.features.job.pickclient.PickState
import no.callelor.feltlogger.features.job.order.ClientLoginState

class LoadJobsForClientsFlow(
        private val repository: PickJobRepository
) : suspend (FlowCollector<DataUiResult<ClientLoginState>>, PickState) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DataUiResult<ClientLoginState>>, value: PickState) {
        val selectedValue = SearchHelpers.resolveName(value, repository.jobs::preparingClient)
        val flow: Flow<DataUiResult<ClientLoginState>> =
                if (selectedValue != null) {
                    flowOf(selectedValue)
                } else {
                    repository.eventBus.observeClients()
                            .flatMapLatest<ModelResult<List<Client>>, DataUiResult<ClientLoginState>> {
                                SearchHelpers.toViewState(it)?.let { result -> flowOf(result) }
                                        ?: repository.loadJobs((it as Success<List<Client>>).data)
                            }
                }
        collector.emitAll(flow)
    }
}

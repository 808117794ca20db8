/*
 * Builds the stream of client login states for a given DataAvailability and forwards every value
 * into the receiving FlowCollector. Six sources are combined: the repository's forest load, the
 * map flow, the item and forest observers, and a BuildJobModel made from the clients and the
 * availability. The combined result then passes through retryingFlow and summarizeFlow. The org
 * number selected at construction is fixed, so every source and the fallback block see that same
 * value.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import no.callelor.common.Logger
import no.callelor.common.model.Resource
import no.callelor.common.model.item.Client
import no.callelor.feltlogger.datasources.availability.DataAvailability
import no.callelor.feltlogger.features.job.order.ClientLoginState

class ClientDataFlowLambda(
    val repository: PickJobRepository,
    val selectedClientOrgNum: String?,
    val missingClock: SelectionClock,
    val clients: List<Client>
) : suspend FlowCollector<Resource<ClientLoginState>>.(DataAvailability) -> Unit {
    /**
     * emitAll suspends while the pipeline runs, so invoke returns only once the upstream completes
     * or is cancelled.
     */
    override suspend fun invoke(
        flowCollector: FlowCollector<Resource<ClientLoginState>>,
        dataAvailability: DataAvailability
    ) {
        flowCollector.emitAll(
            repository.run {
                // combine emits nothing until each of the six sources has emitted once, then emits
                // again whenever any of them changes.
                combine(
                    loadForest(selectedClientOrgNum),
                    mapFlow(),
                    itemStore.observeItems(),
                    forestStore.observe(selectedClientOrgNum),
                    forestSource.observe(selectedClientOrgNum),
                    BuildJobModel(repository, clients, dataAvailability, selectedClientOrgNum)
                ).retryingFlow(
                    selectedClientOrgNum = selectedClientOrgNum,
                    loggedInClientIdsMapper = ClientOrgNumberMapper(),
                    missingClientTimeout = SearchHelpers.timeout,
                    missingClock = missingClock,
                    // Falls back to another logged-in client and stores it as the selection
                    uiBlock = { newClientOrgNum ->
                        if (selectedClientOrgNum == null) {
                            // The two log messages differ only by whether a selection existed; in
                            // both cases the new org number is then saved through settings.
                            Logger.log(tag, "No client selected. Selecting $newClientOrgNum")
                        } else {
                            Logger.log(tag, "Selected client '$selectedClientOrgNum' not logged in for ${SearchHelpers.timeout}. Selecting $newClientOrgNum")
                        }
                        settings.setSelectedOrgNum(newClientOrgNum)
                    }
                ).summarizeFlow(
                    input = ToRemainingTasksInput(),
                    tasksFinderRemoteMapper = RemainingTasksMapper(repository),
                    flowSelector = PickJobUiFlowRef(repository),
                    dataFlowSelector = ApplyRemainingTasksSummaryRef(repository.orderSubmission)
                )
            }
        )
    }
}

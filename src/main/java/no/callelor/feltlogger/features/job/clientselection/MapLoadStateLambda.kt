/*
 * Turns one LoadState into the flow of login states for a collector. It checks the repository
 * model before the kind of the state. An empty logged-in list wins over every state; after that,
 * each kind of state maps to one content, sign or error result, all built from orderSubmission
 * except the searched tasks.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.errors.ErrorMessages
import no.callelor.feltlogger.features.job.order.ClientLoginState
import no.callelor.feltlogger.features.job.order.ClientLoggedIn
import no.callelor.feltlogger.features.job.order.PickJobRepositoryModel

class MapLoadStateLambda(
    val repositoryModel: PickJobRepositoryModel,
    val repository: PickJobRepository
) : suspend FlowCollector<Resource<ClientLoginState>>.(LoadState) -> Unit {
    override suspend fun invoke(
        flowCollector: FlowCollector<Resource<ClientLoginState>>,
        loadState: LoadState
    ) {
        val orderSubmission = repository.orderSubmission
        flowCollector.emitAll(
            when {
                // This check runs first, so with no logged-in clients even a JobFeature error
                // yields the buildSummary2 content and no ErrorState.
                repositoryModel.loggedInClients.isEmpty() -> {
                    val loadState = orderSubmission.buildSummary2(repositoryModel)
                    flowOf<Resource<ClientLoginState>>(
                        ContentState(
                            loadState
                        )
                    )
                }
                loadState is JobIdentifier -> flowOf<Resource<ClientLoginState>>(
                    DefaultSignState(
                        orderSubmission.loadTitle()
                    )
                )
                loadState is JobFeature -> {
                    // The error must be a Throwable, because any other value makes this cast
                    // throw.
                    val e = loadState.error as Throwable
                    var message = ErrorMessages.messageFor(e)
                    // If ErrorMessages has no text for this throwable, the second title from
                    // orderSubmission becomes the message.
                    if (message == null) {
                        message = orderSubmission.loadTitle2()
                    }
                    flowOf<Resource<ClientLoginState>>(
                        ErrorState(
                            message,
                            throwable = e
                        )
                    )
                }
                // The search result is used only when a current client exists; otherwise it is
                // dropped and the plain summary is shown.
                loadState is SearchResult -> if (repositoryModel.currentClient == null) {
                    val loadState2 = orderSubmission.buildSummary(repositoryModel)
                    flowOf<Resource<ClientLoginState>>(
                        ContentState(
                            loadState2
                        )
                    )
                } else {
                    val applySearch = repository.applySearch(loadState.result, repositoryModel)
                    kotlinx.coroutines.a.m.b(
                        object : Flow<ContentState<ClientLoggedIn>> {
                            // Each value from applySearch passes through TaskEmitter to the
                            // downstream collector, and only when this flow is collected.
                            override suspend fun collect(collector: FlowCollector<ContentState<ClientLoggedIn>>) {
                                applySearch.collect(TaskEmitter(collector))
                            }
                        }
                    )
                }
                // Idle is matched by equality; any state of another kind throws
                // NoWhenBranchMatchedException.
                loadState == Idle -> {
                    flowOf(
                        ContentState(
                            orderSubmission.buildSummary(repositoryModel)
                        )
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }
}

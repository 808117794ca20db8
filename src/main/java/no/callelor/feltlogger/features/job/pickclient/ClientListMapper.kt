/*
 * Turns the combined login, active org user and client fetch state, plus the queue state, into one
 * UI resource for the client picker. An error result becomes a message led by the mapper's
 * heading, and a loading result becomes the default state. A successful list is filtered, then
 * handed to PickClientUiMapper with the login and queue values to build the content. Besides its
 * injected collaborators, it keeps only the flag that turns the filtering off.
 */
package no.callelor.feltlogger.features.job.pickclient

import kotlin.Triple
import no.callelor.error.ErrorMessages
import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.common.model.item.Client
import no.callelor.feltlogger.config.LoggedInOrgUserDb
import no.callelor.feltlogger.datasources.login.FeltBoksLoginResult
import no.callelor.feltlogger.datasources.login.FeltBoksLoginSuccess
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.features.job.pickclient.ui.model.PickClientUiMapper
import no.callelor.feltlogger.features.job.pickclient.model.PickClientUiModel

internal class ClientListMapper(
    private val formEngine: PickClientUiMapper,
    private val sessionDataSource: VsysIdSessionDataSource,
    private val showClientLoggedIn: Boolean,
) {

    /**
     * The when covers ErrorResult, LoadingState and Success, so which case clientResult is decides
     * the kind of Resource returned.
     */
    suspend operator fun invoke(
        sessionState: Triple<FeltBoksLoginResult, List<LoggedInOrgUserDb>, ModelResult<List<Client>>>,
        queueState: Triple<Set<String>, Boolean, Set<String>>,
    ): Resource<PickClientUiModel> {
        val (loginResult, activeOrgUsers, clientResult) = sessionState
        val (jfkNums, blokkNums, irkIds) = queueState

        return when (clientResult) {
            is ErrorResult -> {
                val heading = formEngine.fetchHeading()
                // Example: heading "Clients" and error text "Timeout" give "Clients\n(Timeout) ",
                // including the trailing space.
                val message = "$heading\n(${ErrorMessages.messageOf(clientResult.error)}) "
                ErrorState(message)
            }
            is LoadingState -> DefaultSignState()
            is Success -> {
                // Unless logged-in clients are shown, hide clients that already have an active
                // org user or appear in either of the queued id sets.
                val clients = clientResult.value.filter { client ->
                    showClientLoggedIn || (
                            activeOrgUsers.none { it.orgNum == client.id } &&
                                    !irkIds.contains(client.id) &&
                                    !jfkNums.contains(client.id)
                            )
                }

                // Receives the filtered clients but the full active org user list;
                // hasCoverableLogin is read again on every call rather than cached.
                val uiState = formEngine.buildClientList(
                    clients = clients,
                    activeOrgUsers = activeOrgUsers,
                    isFeltboksActive = loginResult is FeltBoksLoginSuccess,
                    processedJfk = irkIds,
                    processedBlokk = jfkNums,
                    isBlokkMode = blokkNums,
                    hasCoverableLogin = sessionDataSource.hasCoverableLogin()
                )

                ContentState(uiState)

            }
        }
    }

}

/*
 * Builds the pick-client screen's data stream and carries out the actions the screen sends back.
 * observeClients merges three client-list flows and three session and access flows into a
 * PickClientUiModel through ClientListMapper, and FetchErrorHandler handles any upstream failure.
 * handleIntent dispatches each action to navigation, selection submission, or storing the chosen
 * org number and finishing. VSYS-ID activation first asks probeAccess, which reads the session's
 * access snapshot and falls back to a remote departments call only when the snapshot cannot
 * decide.
 */
package no.callelor.feltlogger.features.job.pickclient

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers as ah
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

import no.callelor.common.Logger
import no.callelor.common.model.Resource
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.maplayers.MapLayerRepository
import no.callelor.errors.extractErrorMessage
import no.callelor.feltlogger.datasources.clients.ClientRepository
import no.callelor.feltlogger.datasources.contractors.ContractorSource
import no.callelor.feltlogger.datasources.remote.ContractorOrderRepository
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.vsysid.AccessStatus
import no.callelor.feltlogger.datasources.vsysid.VsysIDClient
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.features.destinations.LoginVsysIDClient
import no.callelor.feltlogger.features.job.pickclient.model.ActivateVsysIdClientAction
import no.callelor.feltlogger.features.job.pickclient.model.LoginCalleLorClientAction
import no.callelor.feltlogger.features.job.pickclient.model.NavigateToAction
import no.callelor.feltlogger.features.job.pickclient.model.PickClientAction
import no.callelor.feltlogger.features.job.pickclient.model.PickClientByOrgAction
import no.callelor.feltlogger.features.job.pickclient.model.PickCalleLorClientAction
import no.callelor.feltlogger.features.job.pickclient.model.PickClientUiModel
import no.callelor.util.a

class PickClientRepository(
    private val pickSource: no.callelor.feltlogger.features.job.pickclient.domain.model.PickClientRepository,
    private val resultSink: EventChannel,
    private val dataSource: ClientRepository,
    private val skogSource: UserRepository,
    private val pickStore: SettingsStore,
    private val pickListSource: ContractorSource,
    private val sessionAccess: VsysIdSessionDataSource,
    private val intentHandler: OrganizationClientPicker,
    private val reporter: MapLayerRepository,
    private val vhProbe: ContractorOrderRepository,
    private val vsysIdSource: VsysIDClient,
) {

    private val logTag = "PickClientRepository"

    fun observeClients(flatten: Boolean): Flow<Resource<PickClientUiModel>> {
        // combine waits until every source has emitted once, then emits again whenever any source
        // changes, so the screen sees nothing until all three client lists have produced a value.
        val negotiatedFlow = combine(
            pickListSource.vsysClientsFlow(),
            skogSource.getUsersFlow(),
            dataSource.clientsFlow(),
        ) { vsysClients, allVsysClients, logAndGoClients ->
            Triple(vsysClients, allVsysClients, logAndGoClients)
        }

        // Packing the session values into a Triple lets the final two-flow combine hand
        // ClientListMapper exactly two arguments.
        val sessionFlow = combine(
            sessionAccess.observeAllowedOrgs(),
            sessionAccess.observeHasSession(),
            intentHandler.getClientAccess(),
        ) { allowedOrgs, hasSession, calleLorAccess ->
            Triple(allowedOrgs, hasSession, calleLorAccess)
        }

        val clientsFlow = combine(negotiatedFlow, sessionFlow, ClientListMapper(pickSource, sessionAccess, flatten)::invoke)

        // flowOn moves only the upstream combines and the mapper onto the chosen dispatcher. catch
        // sits below it, so it handles upstream and mapper failures but not exceptions thrown by
        // the collector.
        return clientsFlow
            .flowOn(ah.a())
            .catch { FetchErrorHandler(logTag, pickSource)(it, this) }
    }

    suspend fun handleIntent(action: PickClientAction) {
        Logger.log(logTag, "Intent: $action")

        when (action) {
            is NavigateToAction -> resultSink.navigate(action.destination)
            is LoginCalleLorClientAction -> intentHandler.submitSelection(
                ClientSelection(action.orgNum, action.clientName),
            )

            is PickClientByOrgAction -> {
                // The org number is stored before finish is signalled, so the selection is already
                // saved when the screen closes.
                pickStore.setSelectedOrgNum(action.orgNum)
                resultSink.finish()
            }

            is ActivateVsysIdClientAction -> {
                val orgNum = action.orgNum
                // Unresolved shows a generic heading, Deny shows a heading naming the client, and
                // Activate proceeds to claim the session.
                when (probeAccess(orgNum)) {
                    ForwardedLoadPeriod.Unresolved -> reporter.showMessage(pickSource.fetchHeading())
                    ForwardedLoadPeriod.Deny -> reporter.showMessage(
                        pickSource.fetchFormattedHeading(action.clientName),
                    )
                    ForwardedLoadPeriod.Activate -> {
                        // If the session cannot be claimed for this org, the user is sent to the
                        // VSYS-ID login for it instead of finishing.
                        if (sessionAccess.claimSession(orgNum)) {
                            pickStore.setSelectedOrgNum(orgNum)
                            resultSink.finish()
                        } else {
                            resultSink.navigate(LoginVsysIDClient(action.orgNum))
                        }
                    }
                }
            }

            is PickCalleLorClientAction -> intentHandler.submitSelectionSuspend(
                ClientSelection(action.orgNum, action.clientName),
            )
        }
    }

    /**
     * A granted or denied snapshot entry decides at once. An unknown org is final only when the
     * access list itself is known. A failed snapshot read is logged and treated like an unknown
     * org.
     */
    private suspend fun probeAccess(orgNum: String): ForwardedLoadPeriod {
        try {
            val accessSnapshot = vsysIdSource.readAccessSnapshot()
            when (accessSnapshot.accessFor(orgNum)) {
                AccessStatus.Granted -> return ForwardedLoadPeriod.Activate
                AccessStatus.Denied -> return ForwardedLoadPeriod.Deny
                // With a known access list an unlisted org stays unresolved; otherwise fall back to the VH probe.
                AccessStatus.Unknown ->
                    if (accessSnapshot.isAccessListKnown()) {
                        return ForwardedLoadPeriod.Unresolved
                    }
            }
        } catch (cancellationException: CancellationException) {
            // Cancellation is rethrown so the generic Exception catch below cannot swallow
            // coroutine cancellation.
            throw cancellationException
        } catch (e: Exception) {
            Logger.log(logTag, "Session access list unavailable; falling back to the VH probe", e)
        }
        return try {
            // The returned departments are discarded; completing without an exception is what
            // counts as access.
            vhProbe.getContractorDepartments(orgNum)
            ForwardedLoadPeriod.Activate
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (e: Exception) {
            // The extracted error message is checked first, then the exception's own message, and
            // a null message becomes empty and so never matches. For example, "HTTP 403" or
            // "Forbidden" gives Deny, while "timeout" gives Unresolved and is logged.
            val definitiveDeny = (e.extractErrorMessage() ?: e.message.orEmpty())
                .let { it.contains("403") || it.contains("forbidden", ignoreCase = true) }
            if (!definitiveDeny) {
                Logger.log(logTag, "VSYS-ID access probe for $orgNum failed non-definitively", e)
            }
            if (definitiveDeny) ForwardedLoadPeriod.Deny else ForwardedLoadPeriod.Unresolved
        }
    }
}

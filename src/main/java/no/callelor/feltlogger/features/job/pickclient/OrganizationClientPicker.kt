/*
 * Keeps one pending organisation client choice and carries it out once client access has been
 * checked. A request is held in a StateFlow and is processed either immediately by the suspending
 * submit or on the next login state emission. Each run fetches the logged-in clients, keeps the
 * organisation numbers with auth type 1 as the known access, and then either stores the chosen
 * number or shows a message. A mutex runs requests one at a time, and an identity check drops any
 * request that a newer one has replaced.
 */
package no.callelor.feltlogger.features.job.pickclient

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield
import no.callelor.common.Logger
import no.callelor.common.model.maps.MapLayerRepository
import no.callelor.common.model.navigation.EventChannel
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.errors.ErrorMessages
import no.callelor.feltlogger.datasources.contractor.ContractorSource
import no.callelor.feltlogger.datasources.contractor.FeltBoksLoginResult
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.go.dtos.GOOrganizationClientDto
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.features.destinations.FeltLoggLogin

/**
 * The behaviour is taken as plain functions so each dependency is a lambda; the public constructor
 * binds them to the real services.
 */
class OrganizationClientPicker private constructor(
    internal val authStateFlow: StateFlow<FeltBoksLoginResult>,
    private val clientsFetcher: suspend () -> List<GOOrganizationClientDto>,
    private val selectClientAction: suspend (String) -> Unit,
    private val eventSink: EventChannel,
    private val notifier: MapLayerRepository,
    private val sessionHolder: CoroutineRunner,
    private val clientIdResolver: suspend (String) -> String,
    private val fallbackResolver: suspend () -> String,
    internal val refresher: suspend () -> Unit,
    private val coreLogouts: Flow<Int>,
) {
    /**
     * The refresher here only yields, so each login state emission suspends once before the
     * pending selection is run.
     */
    constructor(
        contractorSource: ContractorSource,
        skogDataSessionService: SkogDataSessionService,
        settingsStore: SettingsStore,
        eventSink: EventChannel,
        notifier: MapLayerRepository,
        resourceProvider: ResourceProvider,
        sessionHolder: CoroutineRunner,
    ) : this(
        authStateFlow = contractorSource.loginState(),
        clientsFetcher = skogDataSessionService::fetchLoggedInClients,
        selectClientAction = settingsStore::setOrgNum,
        eventSink = eventSink,
        notifier = notifier,
        sessionHolder = sessionHolder,
        clientIdResolver = { clientName -> resourceProvider.clientAccessMissing(clientName) },
        fallbackResolver = { resourceProvider.clientSelectionFailed() },
        refresher = { yield() },
        coreLogouts = skogDataSessionService.coreLogouts,
    )

    private val logTag = "TundraClientSelection"

    // Serializes the processing of selection requests.
    private val mutex = Mutex()
    /**
     * Holds at most one request; writing a new Selected makes any older one stale, which
     * processSelection detects by reference.
     */
    private val selectionRequests = MutableStateFlow<PickState>(Idle)
    /**
     * Last successfully fetched access set; a failed fetch leaves it as it was.
     */
    private val knownClientAccess = MutableStateFlow<Set<String>>(emptySet())

    val selectionState: StateFlow<PickState> = selectionRequests
    val clientAccess: StateFlow<Set<String>> = knownClientAccess

    init {
        sessionHolder.launch {
            // Every emission re-runs the pending request, or only refreshes access silently when
            // idle.
            authStateFlow.collect {
                refresher()
                runPendingSelection()
            }
        }
        // A logout makes the login state change before the core has logged the organisation out: the access is read again once it has.
        sessionHolder.launch { coreLogouts.drop(1).collect { refreshClients(emitErrorOnFailure = false) } }
    }

    /**
     * Only records the request and navigates; it is processed when the login state next emits.
     */
    fun submitSelection(clientSelection: ClientSelection) {
        selectionRequests.value = Selected(clientSelection)
        eventSink.navigate(FeltLoggLogin())
    }

    /**
     * Processes in the caller's coroutine and navigates back on every outcome except a superseded
     * request.
     */
    suspend fun submitSelectionSuspend(clientSelection: ClientSelection) {
        val selected = Selected(clientSelection)

        selectionRequests.value = selected
        processSelection(selected, true)
    }

    fun clearSelection() {
        selectionRequests.value = Idle
    }

    internal suspend fun runPendingSelection() {
        // With no request in flight, access is still refreshed without reporting errors.
        val selection = selectionRequests.value as? Selected ?: run {
            refreshClients(emitErrorOnFailure = false)
            return
        }

        processSelection(selection, false)
    }

    private suspend fun processSelection(selection: Selected, emitContinue: Boolean) {
        mutex.withLock {
            if (!isCurrentRequest(selection)) return

            try {
                val availableClients = refreshClients(emitErrorOnFailure = true) ?: return
                // The fetch suspends, so a newer request may have replaced this one meanwhile; the
                // stale one then stops without touching state.
                if (!isCurrentRequest(selection)) return

                // For example, with access {A, B} and a choice of C, the request is cleared and
                // the access-missing message for its client name is shown instead of storing C.
                if (selection.selection.orgNum !in availableClients) {
                    if (emitContinue) {
                        eventSink.navigateBack()
                    }
                    selectionRequests.value = Idle
                    notifier.showMessage(clientIdResolver(selection.selection.clientName))
                    return
                }

                selectClientAction(selection.selection.orgNum)
                if (emitContinue) {
                    eventSink.navigateBack()
                }
                selectionRequests.value = Idle
            } catch (cancelled: CancellationException) {
                // Cancellation is rethrown so it is not reported as a failed selection or reset
                // the state.
                throw cancelled
            } catch (exception: Exception) {
                // A superseded request leaves the newer request's state and shows no error.
                if (!isCurrentRequest(selection)) return

                selectionRequests.value = Idle
                Logger.log(logTag, "Failed to select Tundra client ${selection.selection.orgNum}", exception)
                if (emitContinue) {
                    eventSink.navigateBack()
                }
                notifier.showMessage(ErrorMessages.messageFor(exception) ?: fallbackResolver())
            }
        }
    }

    /**
     * Reference identity means resubmitting the same client still counts as a new request.
     */
    private fun isCurrentRequest(selection: Selected): Boolean = selectionRequests.value === selection

    private suspend fun refreshClients(emitErrorOnFailure: Boolean): Set<String>? {
        return try {
            // With emitErrorOnFailure true a failure is rethrown to the caller; otherwise it
            // yields null.
            val clients = clientsFetcher()
            // Auth type 1 marks the clients that can be selected here; all others are only logged.
            val clientAccess = clients
                .filter { it.endpoint.authType == 1 }
                .mapTo(linkedSetOf()) { it.credential.orgNum }
            val excludedOrgNums = clients
                .filterNot { it.endpoint.authType == 1 }
                .map { it.credential.orgNum }
                .distinct()
                .sorted()
            Logger.log(
                logTag,
                "Client access refresh: tundra=${clientAccess.sorted()}, excludedOtherAuth=$excludedOrgNums",
            )
            updateClientAccess(clientAccess)
            clientAccess
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (exception: Exception) {
            Logger.log(logTag, "Failed to refresh logged-in organization clients", exception)
            if (emitErrorOnFailure) {
                throw exception
            }
            null
        }
    }

    /**
     * Assigns the value every time but logs only when the set differs; StateFlow itself does not
     * re-emit an equal set.
     */
    internal fun updateClientAccess(nextClientAccess: Set<String>) {
        val previousClientAccess = knownClientAccess.value
        if (previousClientAccess != nextClientAccess) {
            Logger.log(logTag, "Tundra client access changed: previous=${previousClientAccess.sorted()}, current=${nextClientAccess.sorted()}")
        }
        knownClientAccess.value = nextClientAccess
    }
}

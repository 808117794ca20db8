/*
 * Runs the VSYS-ID login for one screen as a small state machine. Every login carries an attempt
 * number, and a result from an older attempt is discarded or ignored. On success the flow commits
 * the session, optionally cleans up organisations that lose access, retires legacy logins, and
 * then decides on the entry organisation. When the previous user's clients would lose access, it
 * stops in AwaitingAccessConfirmation until the user confirms or cancels. observeAccessState
 * merges this state with the coordinator's device state into one UI model.
 */
package no.callelor.feltlogger.features.job.access

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import no.callelor.common.Logger
import no.callelor.common.model.ContentState
import no.callelor.common.model.Resource
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.item.ClientNameSource
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.vsysid.AccessStatus
import no.callelor.feltlogger.datasources.vsysid.DeviceLoginDeniedException
import no.callelor.feltlogger.datasources.vsysid.DeviceLoginExpiredException
import no.callelor.feltlogger.datasources.vsysid.LoginTimeoutException
import no.callelor.feltlogger.datasources.vsysid.VsysIDLoginCoordinator
import no.callelor.feltlogger.datasources.vsysid.VsysIdLegacyLoginRetirement
import no.callelor.feltlogger.datasources.vsysid.VsysIdSession
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.datasources.vsysid.activatedOrgNums
import no.callelor.feltlogger.datasources.vsysid.hasCompletedVsysIDLogin
import no.callelor.feltlogger.features.job.access.action.AccessAction
import no.callelor.feltlogger.features.job.access.action.Close
import no.callelor.feltlogger.features.job.access.action.ConfirmAccessChangeCancel
import no.callelor.feltlogger.features.job.access.action.ConfirmAccessChangeContinue
import no.callelor.feltlogger.features.job.access.action.JobReportBuilder
import no.callelor.feltlogger.features.job.access.action.StartLogin
import no.callelor.feltlogger.features.job.access.action.VsysIdLoginUiModel

/**
 * The VSYS-ID login of one screen: runs the login through [loginRepository], asks before the
 * clients of another VSYS-ID user lose their access, commits the session, retires the password
 * logins it covers and selects the entry organisation.
 */
class VsysIdLoginManager internal constructor(
    internal val reportBuilder: JobReportBuilder,
    private val sessionDataSource: VsysIdSessionDataSource,
    private val clientNameSource: ClientNameSource,
    private val settingsStore: SettingsStore,
    private val eventChannel: EventChannel,
    private val messages: MapLayerRepository,
    val loginRepository: VsysIDLoginCoordinator,
    val skogdataClient: SkogDataSessionService,
    private val legacyRetirement: VsysIdLegacyLoginRetirement,
    private val userRepository: UserRepository,
) {
    private val logTag = "VsysIdLoginManager"
    /**
     * The current step of the login. Every transition writes this value, and observeAccessState
     * re-renders whenever it changes.
     */
    private val state = MutableStateFlow<LoginState>(Idle)
    /**
     * Counts login attempts. StartLogin and Close each bump it, so a login whose number no longer
     * matches is stale. For example, StartLogin makes it 1 and Close makes it 2; when startLogin
     * then returns for attempt 1, its session is discarded.
     */
    private var attempts = 0L

    /**
     * The busy flag is true in WaitingForLogin, PreparingLogin and FinishingLogin. The error text
     * comes only from Failed, and the losing client names only from AwaitingAccessConfirmation.
     */
    internal fun observeAccessState(): Flow<Resource<VsysIdLoginUiModel>> =
        combine(state, loginRepository.observeState()) { state, device ->
            val losingClientNames = (state as? AwaitingAccessConfirmation)?.losingClientNames
            ContentState(reportBuilder.buildReport(state is WaitingForLogin || state is PreparingLogin || state is FinishingLogin,
                (state as? Failed)?.message, losingClientNames, loginRepository.canAutoLogin(), device))
        }

    suspend fun handleAction(action: AccessAction, orgNum: String?) {
        Logger.log(logTag, "Action: $action")
        when (action) {
            // The counter is bumped before the call, so this login carries the newest number.
            StartLogin -> login(++attempts, orgNum)
            // This does nothing unless the user is being asked. It resumes finish with the stored
            // attempt and session, and passes the confirmed losing organisations as the set to
            // clean up.
            ConfirmAccessChangeContinue -> (state.value as? AwaitingAccessConfirmation)?.let {
                finish(it.attemptId, it.completion, orgNum, it.confirmedCleanupOrgNums)
            }
            ConfirmAccessChangeCancel -> {
                // A prepared session that will not be committed is discarded before the state goes
                // back to Idle.
                pendingCompletion()?.let { loginRepository.discard(it) }
                state.value = Idle
            }
            Close -> {
                // Bumping the counter makes any login still running see itself as superseded.
                attempts++
                loginRepository.cancelPendingLogin()
                AccessChecker.runWithCompletion(CloseDecision(pendingCompletion()).completion, loginRepository::discard)
                state.value = Idle
                eventChannel.navigateBack()
            }
        }
    }

    /**
     * Only these two states hold a prepared session that has not been committed yet.
     */
    private fun pendingCompletion(): VsysIdSession? = when (val current = state.value) {
        is AwaitingAccessConfirmation -> current.completion
        is PreparingLogin -> current.completion
        else -> null
    }

    private suspend fun login(attempt: Long, orgNum: String?) {
        state.value = WaitingForLogin(attempt)
        val completion = try {
            loginRepository.startLogin()
        } catch (e: CancellationException) {
            // Cancelled or superseded by a newer login: that one owns the state.
            if (attempt == attempts && state.value is WaitingForLogin) state.value = Idle
            return
        } catch (e: Exception) {
            Logger.error(logTag, "VSYS-ID login failed", e)
            // The exception is mapped to a text: denied gives the unit text, and expired or timed
            // out gives the query text. Any other exception gives the exception message with a
            // note. The text is shown only if this is still the current attempt.
            fail(attempt, when (e) {
                is DeviceLoginDeniedException -> reportBuilder.unitText()
                is DeviceLoginExpiredException, is LoginTimeoutException -> reportBuilder.queryText()
                else -> reportBuilder.formatWithNote(e.message)
            })
            return
        }
        // A newer attempt or a Close came in while waiting, so this session is discarded and the
        // state is left alone.
        if (attempt != attempts) return loginRepository.discard(completion)
        state.value = PreparingLogin(attempt, completion)
        // Another VSYS-ID user's session loses the clients the new session has no access to.
        val previous = completion.query
        // The losing set holds the previous session's activated organisations whose access in the
        // new config is anything but Granted. For example, activated {A, B} with only A granted
        // gives {B}. In every other case the set is empty.
        val losing = if (previous.hasCompletedVsysIDLogin && previous.username != completion.serverUrl) {
            previous.activatedOrgNums.filter { completion.config.accessFor(it) != AccessStatus.Granted }.toSet()
        } else {
            emptySet()
        }
        // When nothing is lost, the flow skips the confirmation and finishes with no cleanup.
        if (losing.isEmpty()) return finish(attempt, completion, orgNum, emptySet())
        // An organisation that has no client name is shown by its number.
        val names = clientNameSource.getClientsOrEmpty().associate { it.id to it.name }
        // The state keeps everything ConfirmAccessChangeContinue needs to resume this attempt.
        state.value = AwaitingAccessConfirmation(attempt, orgNum, losing, losing.map { names[it] ?: it }, completion)
    }

    private suspend fun finish(attempt: Long, completion: VsysIdSession, orgNum: String?, cleanupOrgNums: Set<String>) {
        state.value = FinishingLogin(attempt)
        val decision = try {
            // The order is commit, then cleanup of the losing organisations, then legacy
            // retirement, then the entry-organisation decision. Any non-cancellation exception
            // along the way becomes a Fail.
            loginRepository.commitLogin(completion)
            if (cleanupOrgNums.isNotEmpty()) skogdataClient.cleanupVsysIdOrgs(cleanupOrgNums.toList(), true)
            legacyRetirement.loadLoginsFor()
            decide(orgNum, completion)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it never shows as a login failure.
            throw e
        } catch (e: Exception) {
            Logger.error(logTag, "Could not finish the VSYS-ID login", e)
            LoginDecision.Fail(reportBuilder.formatWithNote(e.message))
        }
        when (decision) {
            is LoginDecision.Fail -> fail(attempt, decision.reason)
            LoginDecision.FinishWithoutEntryOrg -> done()
            LoginDecision.SelectEntryOrgAndFinish -> {
                settingsStore.setSelectedOrgNum(orgNum!!)
                done()
            }
        }
    }

    private suspend fun decide(orgNum: String?, completion: VsysIdSession): LoginDecision =
        when (AccessChecker.checkAccess(orgNum, completion.config) { it in sessionDataSource.loadAccessibleOrgs() }) {
            EntryOrgStatus.NoEntryOrg -> LoginDecision.FinishWithoutEntryOrg
            EntryOrgStatus.Activated -> LoginDecision.SelectEntryOrgAndFinish
            EntryOrgStatus.AccessDenied -> LoginDecision.Fail(reportBuilder.itemText())
            // The label names the client, falling back to the organisation number.
            EntryOrgStatus.AccessUnknown, EntryOrgStatus.SessionMissing -> LoginDecision.Fail(
                reportBuilder.formatLabel(clientNameSource.getClientsOrEmpty().firstOrNull { it.id == orgNum }?.name ?: orgNum!!))
        }

    private fun fail(attempt: Long, message: String) {
        // A stale attempt never overwrites the state of a newer one.
        if (attempt == attempts) state.value = Failed(attempt, message)
    }

    private fun done() {
        // The state is reset before the screen is finished.
        state.value = Idle
        eventChannel.finish()
    }
}

typealias VsysIDLoginManager = VsysIdLoginManager

/** No login is running. */
internal data object Idle : LoginState()

internal typealias WaitingForLoginState = WaitingForLogin
internal typealias PreparingLoginState = PreparingLogin
internal typealias FinishingLoginState = FinishingLogin
internal typealias FailedState = Failed

/** How the login's entry organisation stands once the session is known. */
enum class EntryOrgStatus { NoEntryOrg, AccessDenied, AccessUnknown, Activated, SessionMissing }

/** Discards a prepared login that will not be committed. */
suspend fun VsysIDLoginCoordinator.discard(completion: VsysIdSession) = discardPreparedLogin(completion)

internal val no.callelor.feltlogger.datasources.vsysid.VsysIDSessionInfo.isAccessListKnown: Boolean get() = accessListKnown

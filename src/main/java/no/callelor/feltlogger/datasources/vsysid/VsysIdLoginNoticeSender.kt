/*
 * Sends a one-time VSYS-ID login-updated event when the contractor of legacy logins is already
 * activated, guarded by a mutex-protected flag and a session epoch. notifyLegacyLogins claims the
 * flag, refreshes config and legacy logins, resolves the pending activation and emits only if the
 * epoch it captured is still current. advanceSessionEpoch starts a new epoch, which lets a fresh
 * notice go out and makes in-flight attempts drop theirs.
 */
package no.callelor.feltlogger.datasources.vsysid

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.callelor.common.Logger
import no.callelor.common.model.events.EventChannel
import no.callelor.feltlogger.features.destinations.LoginVsysIDClient
import no.callelor.feltlogger.features.destinations.VsysIDLoginUpdated

/**
 * Detects legacy logins whose contractor is already on VSYS-ID and emits [VsysIDLoginUpdated].
 */
class VsysIdLoginNoticeSender(
    private val sessionDataSource: VsysIdSessionDataSource,
    private val legacyRetirement: VsysIdLegacyLoginRetirement,
    private val legacyLoginLoader: VsysIDContractorActivation,
    private val eventBus: EventChannel,
    private val noticeEnabled: Boolean,
    private val contractorNameProvider: suspend (String) -> String?,
) {
    private val mutex = Mutex()
    private var noticeSent = false
    private var sessionEpoch = 0L

    // Sends at most one notice per session epoch; a failed attempt clears the flag so it can be retried.
    suspend fun notifyLegacyLogins() {
        if (!noticeEnabled) return

        // Claiming the flag and capturing the epoch happen in one locked step, so concurrent
        // callers cannot both proceed.
        val epoch: Long = mutex.withLock {
            if (noticeSent) {
                null
            } else {
                noticeSent = true
                sessionEpoch
            }
        } ?: return
        try {
            sessionDataSource.refreshLoginConfig()
            legacyRetirement.loadLogins()

            // When no activation is pending, this returns with the flag still set, so there is no
            // retry until the epoch advances.
            val pending = legacyLoginLoader.resolveActivation() ?: return
            Logger.i(NOTICE_TAG, "Contractor ${pending.contractorId} is rolled out to VSYS-ID; ${pending.legacyLogins.size} legacy login(s) need a VSYS-ID login")
            // A null name or any non-cancellation failure falls back to the contractor code.
            val contractorName = try {
                contractorNameProvider(pending.contractorCode) ?: pending.contractorCode
            } catch (ce: CancellationException) {
                throw ce
            } catch (_: Exception) {
                pending.contractorCode
            }
            mutex.withLock {
                // Skips emitting if advanceSessionEpoch ran in the meantime, for example when
                // epoch 3 was captured but the current epoch is 4.
                if (!noticeSent || epoch != sessionEpoch) return
                eventBus.emit(VsysIDLoginUpdated(pending.contractorCode, contractorName))
            }
        } catch (ce: CancellationException) {
            mutex.withLock {
                // Clears the flag only for the same epoch, so a stale attempt cannot reopen a
                // newer session's notice.
                if (epoch == sessionEpoch) noticeSent = false
            }
            throw ce
        } catch (e: Exception) {
            mutex.withLock {
                if (epoch == sessionEpoch) noticeSent = false
            }
            Logger.i(NOTICE_TAG, "Login-updated notice failed", e)
        }
    }

    suspend fun advanceSessionEpoch() {
        mutex.withLock {
            sessionEpoch++
            noticeSent = false
        }
    }

    fun postponeNotice() {
        Logger.i(NOTICE_TAG, "Login-updated notice postponed to the next start")
        eventBus.reset()
    }

    fun reportSessionEvent(message: String) {
        eventBus.emit(LoginVsysIDClient(message))
    }

    companion object {
        private const val NOTICE_TAG = "VsysIDLoginUpdatedNotice"
    }
}

package no.callelor.feltlogger.datasources.skogdata.logout

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

import no.callelor.common.Logger
import no.callelor.feltlogger.config.LoggedInOrgUserDb
import no.callelor.feltlogger.config.LoggedInOrgUserQueries
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.datasources.remote.VsysIdAuthRepository
import no.callelor.feltlogger.datasources.remote.triggerSync
import no.callelor.feltlogger.datasources.go.dtos.GOOrganizationClientDto
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.vsysid.LoginStateStore
import no.callelor.feltlogger.datasources.vsysid.VsysIDConfig
import no.callelor.feltlogger.datasources.vsysid.VsysIDSessionStore
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource

/**
 * Coordinates logout for an org across the local user store, offline job assignments, the Go
 * service and the VSYS-ID session.
 */
class SkogDataSessionService(
    private val localStore: LoggedInOrgUserQueries,
    private val goClient: GoServiceFacade,
    private val jobRunner: SkogJobSource,
    private val goTokens: EventFlow,
    private val scope: CoroutineRunner,
    private val vsysIdClient: VsysIDSessionStore,
    private val vsysIdTokens: VsysIdSessionDataSource,
    private val vsysIdRevoker: VsysIdAuthRepository,
    private val browserSessions: LoginStateStore,
) {
    private val logTag = "SkogDataAuthenticationService"

    /** Counts the native core's logouts that have returned: the organisations the core lists change then. */
    val coreLogouts = MutableStateFlow(0)

    init {
        // Runs for the lifetime of the scope. Each org number emitted by goTokens gets a
        // local-only logout with its job assignments deleted, with no call back to Go.
        scope.launch {
            goTokens.collect { orgNum ->
                Logger.log(logTag, "Token revoked for $orgNum; cleaning up local state")
                logoutUserLocal(orgNum, true)
            }
        }
    }

    suspend fun loginSession(
        userName: String,
        orgNum: String,
        password: String,
        fromFelLoggUser: Boolean
    ) = withContext(Dispatchers.IO) {
        // A refused login throws, and only a login the core accepted is stored.
        check(goClient.loginSkogdataClient(userName, password, orgNum)) { "The user name or password was refused" }
        localStore.insertOrReplace(LoggedInOrgUserDb(orgNum, userName, password, fromFelLoggUser, isSkogData = true))
    }

    suspend fun fetchOrganizations(): List<GOOrganizationClientDto> =
        goClient.getLoggedInOrganisationClientsJSON()

    /** The organisations the VSYS-ID session covers, empty without a session. */
    suspend fun sessionClients(): Set<String> = vsysIdTokens.loadCoverableOrgs()

    /** The VSYS-ID session's organisations [orgNums] are this machine's clients now; with [sync], the core synchronises their data at once. */
    suspend fun updateClients(orgNums: List<String>, sync: Boolean) {
        Logger.log(logTag, "Session clients: $orgNums")
        if (sync && orgNums.isNotEmpty()) Logger.log(logTag, "Sync of the session's data started: ${goClient.api.getDataSource().triggerSync()}")
    }

    suspend fun forgotPassword(email: String, orgNum: String) {
        Logger.log(logTag, "Logout $email")
        goClient.forgotSkogdataPassword(email, orgNum)
    }

    fun logout(orgNum: String, shouldDeleteJobAssignments: Boolean) {
        // Fire-and-forget: returns before the logout finishes, and failures are only logged.
        scope.launch {
            logoutUser(orgNum, shouldDeleteJobAssignments)
        }
    }

    suspend fun logoutUser(orgNum: String, shouldDeleteJobAssignments: Boolean) {
        try {
            Logger.log(
                logTag,
                "Logging out user  $orgNum, deleteAssignments: $shouldDeleteJobAssignments"
            )

            // The local row is deleted before Go is contacted, so a Go failure still leaves the
            // org logged out locally; that failure is only logged.
            localStore.deleteByOrgNum(orgNum)

            if (shouldDeleteJobAssignments) {
                jobRunner.deleteAssignments(orgNum)
            }

            val result = goClient.logoutSkogdataClient(orgNum)
            coreLogouts.value++
            Logger.log(logTag, "Log out success. GO result: $result")
        } catch (ex: Exception) {
            Logger.log(logTag, "Failed to log out", ex)
        }
    }

    /**
     * Retires an org's password-login credential after the org was
     * re-authenticated through the VSYS-ID session.
     */
    suspend fun retireLegacyLogin(orgNum: String) {
        goClient.logoutSkogdataClient(orgNum)
        // The org's local row must still exist after the Go logout; if it is missing, error()
        // throws IllegalStateException.
        withContext(Dispatchers.IO) {
            if (localStore.orgName(orgNum) == null) {
                error("Local state for $orgNum missing after retiring its legacy login")
            }
        }
        Logger.log(logTag, "Retired legacy login for $orgNum in favour of the VSYS-ID session")
    }

    //This is local logout without need to logout from the go server
    suspend fun logoutUserLocal(orgNum: String, shouldDeleteJobAssignments: Boolean) {
        try {
            Logger.log(
                logTag,
                "Logging out user  $orgNum, deleteAssignments: $shouldDeleteJobAssignments"
            )

            localStore.deleteByOrgNum(orgNum)

            if (shouldDeleteJobAssignments) {
                jobRunner.deleteAssignments(orgNum)
            }
            Logger.log(logTag, "Log out success.")
        } catch (ex: Exception) {
            Logger.log(logTag, "Failed to log out", ex)
        }
    }

    /**
     * Local logout of the VSYS-ID session: clears the session and cleans up the
     * given orgs under the session lock, without any server-side token revocation.
     * The first recorded failure is rethrown afterwards.
     */
    suspend fun logoutVsysIdOrgs(orgNums: List<String>, shouldDeleteJobAssignments: Boolean) {
        Logger.log(logTag, "Logging out the VSYS-ID session covering ${orgNums.size} org(s)")

        // The org cleanup here deletes job assignments when shouldDeleteJobAssignments is set.
        val result = vsysIdClient.withLock {
            // The tokens are captured before tearDownVsysIdSession clears the session. This
            // snapshot is what gets returned in RevokeResult.
            val tokens = vsysIdClient.sessionTokens.first()
            // Null tokens still go through teardown, with an empty idToken.
            val teardown = tearDownVsysIdSession(tokens?.idToken.orEmpty())
            val cleanupFailure = try {
                cleanupVsysIdOrgs(orgNums, shouldDeleteJobAssignments)
                null
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                ex
            }
            RevokeResult(tokens, cleanupFailure, teardown)
        }

        (result.firstError ?: result.teardown.firstError)?.let { throw it }
    }

    /**
     * VSYS-ID "log out" with server-side revocation: clears the session and cleans
     * up the given orgs under the session lock, then ends the browser session and
     * revokes the refresh token. The first recorded failure is rethrown afterwards.
     */
    suspend fun revokeVsysIdSession(orgNums: List<String>, deleteJobData: Boolean) {
        val result = vsysIdClient.withLock {
            val tokens = vsysIdClient.sessionTokens.first()
            val teardown = tearDownVsysIdSession(tokens?.idToken.orEmpty())
            val cleanupFailure = try {
                cleanupVsysIdOrgs(orgNums, deleteJobData)
                null
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                ex
            }
            RevokeResult(tokens, cleanupFailure, teardown)
        }

        val tokens = result.tokens
        val teardown = result.teardown
        // The end-session URL is stored only when tokens existed, teardown yielded a non-empty URL
        // and isStored() is true. A failure is logged, not thrown.
        if (tokens != null && teardown.browserEndSessionUrl.isNotEmpty() && browserSessions.isStored()) {
            try {
                browserSessions.store(teardown.browserEndSessionUrl)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                Logger.log(logTag, "VSYS-ID browser end-session failed", ex)
            }
        }

        // Runs outside the lock after the local session is cleared. It uses the snapshot's refresh
        // token, and a failure is only logged so it cannot mask an earlier error.
        val refreshToken = tokens?.refreshToken.orEmpty()
        if (refreshToken.isNotEmpty()) {
            try {
                vsysIdRevoker.verifyLogin(
                    clientId = VsysIDConfig.forRedirectUri("https://apps.vendor.example/vsysid/callback").clientId,
                    refreshToken = refreshToken,
                )
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                Logger.log(logTag, "VSYS-ID logout revocation failed", ex)
            }
        }

        (result.firstError ?: teardown.firstError)?.let { throw it }
    }

    /**
     * Local cleanup for the given VSYS-ID orgs: drops the stored user, optionally
     * the offline job data, and logs the org out on Go. Every org is attempted;
     * the first failure is rethrown at the end.
     */
    suspend fun cleanupVsysIdOrgs(orgNums: List<String>, shouldDeleteJobAssignments: Boolean) {
        // Every org is attempted. If orgs A, B and C are given and A and C fail, B is still
        // cleaned up and A's exception is rethrown; C's is only logged.
        var firstFailure: Exception? = null
        orgNums.forEach { orgNum ->
            try {
                localStore.deleteByOrgNum(orgNum)

                if (shouldDeleteJobAssignments) {
                    jobRunner.deleteAssignments(orgNum)
                }

                goClient.logoutSkogdataClient(orgNum)
                coreLogouts.value++
                Logger.log(
                    logTag,
                    "VSYS-ID org cleanup complete: orgNum=$orgNum, deleteAssignments=$shouldDeleteJobAssignments"
                )
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                Logger.log(logTag, "Failed to clean up VSYS-ID org $orgNum", ex)
                if (firstFailure == null) {
                    firstFailure = ex
                }
            }
        }
        firstFailure?.let { throw it }
    }

    private suspend fun tearDownVsysIdSession(idToken: String): Teardown {
        var firstError: Exception? = null

        // The local session is cleared first; a failure here is recorded but does
        // not stop Go's session teardown.
        try {
            vsysIdClient.clearSession()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.log(logTag, "VSYS-ID logout step failed", ex)
            firstError = ex
        }
        Logger.log(logTag, "VSYS-ID local session clear: success=${firstError == null}")

        // A Go failure yields an empty end-session URL, so revokeVsysIdSession skips the browser
        // step. An earlier local-clear error is kept over Go's.
        return try {
            val browserEndSessionUrl = vsysIdRevoker.logoutVsysIdSession(idToken)
            Teardown(browserEndSessionUrl, firstError)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.log(logTag, "Failed to tear down Go's VSYS-ID session", ex)
            Teardown("", firstError ?: ex)
        }
    }

}

/*
 * Drives VsysIDLoginCoordinator through the device login flow against the native core and checks
 * what ends up in VsysIdSessionFileStore. The requests go over a BackendClient started once for
 * the class. NativeVsysId turns each client call into one named request on that client, with
 * protobuf adapters for the request and the reply. BridgeVsysIDDeviceLogin publishes the flow's
 * state, and awaitCode watches that state for the code shown to the user. The user function sets,
 * in FeltloggStandIn's store, how a pending login ends and how long access tokens live. restore()
 * resets those settings after each test, so every test starts from immediate approval.
 */
package no.callelor.feltlogger.datasources.vsysid

import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertFails
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.DeviceLoginPollResponse
import no.callelor.common.DeviceLoginStartMessage
import no.callelor.common.EmptyResponse
import no.callelor.common.Outcome
import no.callelor.common.PBString
import no.callelor.common.VsysIDLoginRequest
import no.callelor.common.VsysIDPollDeviceLoginRequest
import no.callelor.common.VsysIDResolveRequest
import no.callelor.common.VsysIDRevokeRequest
import no.callelor.common.VsysIDSessionInfoResponse
import no.callelor.common.VsysIDStartDeviceLoginRequest
import no.callelor.common.model.map.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.value
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.go.init.GoCallbackHandler
import no.callelor.feltlogger.datasources.go.init.GoInitData
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.features.job.report.JobStatusReporter
import no.callelor.standin.feltlogg.FeltloggStandIn
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test

/** VSYS-ID device login through VsysIDLoginCoordinator and the device login to the native core's stand-in, and the session the core then keeps. */
class VsysIdLoginTest {
    /**
     * A fresh temp folder per test instance, so no stored session carries over between tests.
     */
    private val store = VsysIdSessionFileStore(Files.createTempDirectory("vsysid").toString(), PlaintextSessionCipher)
    /**
     * The same holder goes to NativeVsysId and, in the rotation test, to VsysIDGoSessionSeeder.
     */
    private val handles = VsysIDHandleHolder()
    private val api = NativeVsysId(client, handles)
    private val deviceLogin = BridgeVsysIDDeviceLogin(api, config)
    /**
     * Scope saves and session-change notices are ignored. These tests check only the stored
     * session and the login results.
     */
    private val scopes = object : VsysIdScopeStore {
        override suspend fun saveScopes(scopes: Set<String>) = Unit
        override suspend fun onSessionChanged(username: String) = Unit
    }
    /**
     * deviceLogin is passed as the token store, and it also runs the device flow over api. The
     * lambda supplies the user id that the committed session state records.
     */
    private val coordinator = VsysIDLoginCoordinator(api, store, config, VsysIdDesktopBrowserLogin(), scopes, { FELTLOGG_USER }, tokenStore = deviceLogin)

    /** What the user does with the code: approve at once, or [outcome]. */
    private fun user(outcome: String?, tokenSeconds: String = "3600") = FeltloggStandIn.current!!.store.edit {
        // With no outcome key, approval after zero seconds ends the login. A set outcome such as
        // DENIED, EXPIRED or PENDING takes its place.
        if (outcome == null) settings.remove("vsysIdDeviceLoginOutcome") else settings["vsysIdDeviceLoginOutcome"] = outcome
        settings["vsysIdApproveAfterSeconds"] = "0"
        // Access token lifetime in seconds. The rotation test lowers it to 1 so the core issues
        // new tokens soon after seeding.
        settings["vsysIdAccessTokenSeconds"] = tokenSeconds
    }

    /**
     * Returns the first WaitingForApproval state, which holds the user code and the QR URI. The
     * 10-second bound turns a login that never waits into a failure instead of a hang.
     */
    private suspend fun awaitCode() = withTimeout(10_000) { deviceLogin.state.filterIsInstance<WaitingForApproval>().first() }

    @After
    fun restore() {
        user(null)
    }

    @Test
    fun anApprovedDeviceLoginIsCommittedAsTheStoredSession() = runBlocking<Unit> {
        user(null)
        // UNDISPATCHED starts collecting the state at once, before startLogin runs, so the waiting
        // state cannot be passed over before the collector subscribes.
        val code = async(start = CoroutineStart.UNDISPATCHED) { awaitCode() }
        val session = withTimeout(20_000) { coordinator.startLogin() }
        // The QR link must end with the same user code that the waiting state shows.
        assertTrue(code.await().qrCodeUri.endsWith("user_code=${code.await().userCode}"))
        // Committing writes the candidate session to the store. Until then the store is not
        // asserted on.
        coordinator.commitLogin(session)
        val stored = store.readSession()
        assertEquals(session.rawTokens, stored.tokens)
        // The stored state holds the committed tokens, the identity and org numbers the core
        // resolved, a flag, and the user id from the coordinator's lambda.
        assertEquals(VsysIDSessionState(stored.tokens, "per.fjellvik@vsys.example", setOf("910000002"), true, FELTLOGG_USER), stored)
        // A candidate can be committed once only. A second commit of the same session fails with
        // CandidateConsumedException.
        assertFailsWith<CandidateConsumedException> { coordinator.commitLogin(session) }
    }

    @Test
    fun aDeniedOrExpiredDeviceLoginFailsAndStoresNothing() = runBlocking<Unit> {
        user("DENIED")
        assertFailsWith<DeviceLoginDeniedException> { withTimeout(20_000) { coordinator.startLogin() } }
        user("EXPIRED")
        assertFailsWith<DeviceLoginExpiredException> { withTimeout(20_000) { coordinator.startLogin() } }
        // Neither failed login leaves tokens in the store.
        assertNull(store.loadTokens())
        // After a failure the device login's state returns to Initial, not to an error state.
        assertEquals(DeviceLoginState.Initial, deviceLogin.state.value)
    }

    @Test
    fun aSupersededOrCancelledDeviceLoginEndsWithoutTokens() = runBlocking<Unit> {
        // PENDING keeps the first login waiting, so a second login can start while it is open.
        user("PENDING")
        // runCatching keeps the failure as a value. An exception escaping async would cancel
        // runBlocking and end the test before the assertions.
        val first = async { runCatching { coordinator.startLogin() } }
        awaitCode()
        val second = async { runCatching { coordinator.startLogin() } }
        // Starting the second login ends the first one with LoginSupersededException.
        assertIs<LoginSupersededException>(withTimeout(10_000) { first.await() }.exceptionOrNull())
        // Waits again for a waiting state before cancelling, so cancelPendingLogin has a login to
        // cancel and returns true.
        awaitCode()
        assertTrue(coordinator.cancelPendingLogin())
        assertIs<LoginCancelledException>(withTimeout(10_000) { second.await() }.exceptionOrNull())
        assertNull(store.loadTokens())
    }

    @Test
    fun tokensTheCoreRotatesReplaceTheStoredOnesUntilLogout() = runBlocking<Unit> {
        // The seeder shares api, store, config and handles with the coordinator, and it shares the
        // class-wide events with the callback handler.
        val seeder = VsysIDGoSessionSeeder(api, store, config, events, CoroutineRunner(), handles)
        user(null)
        coordinator.commitLogin(withTimeout(20_000) { coordinator.startLogin() })
        val committed = store.loadTokens()!!
        // Tokens issued from here on live one second, so the core replaces them shortly after
        // seedTokens passes it the committed ones.
        user(null, tokenSeconds = "1")
        seeder.seedTokens()
        // Waits until the store's session holds an access token different from the committed one.
        // The null checks let the wait pass over moments without a session.
        val rotated = withTimeout(10_000) { store.observeSession().first { it?.tokens?.accessToken != committed.accessToken } }!!.tokens!!
        // Rotation replaces the access token and keeps the id token.
        assertEquals(committed.idToken, rotated.idToken)
        assertEquals("per.fjellvik@vsys.example", api.lookupOrgNum(rotated.accessToken))
        // The old access token no longer resolves through the core once it has been replaced.
        assertFails { api.lookupOrgNum(committed.accessToken) }
        // clearSession is run under the store's lock.
        store.withLock { store.clearSession() }
        // The wait is longer than the one-second token life, so a rotation still running would
        // have written tokens back by now.
        delay(2_500)
        assertNull(store.loadTokens())
    }

    /** The native core's VSYS-ID calls, as the remote services make them. */
    private class NativeVsysId(private val client: BackendClient, private val handles: VsysIDHandleHolder) : VsysIDClient, DeviceLoginClient {
        /**
         * Each call pairs a request name with its request type, the request adapter and the reply
         * adapter. The reply's fields are copied into VsysIDDeviceLoginStart in the same order.
         */
        override suspend fun startDeviceLogin(clientId: String, scopes: List<String>) = client.runRequest("VsysIDStartDeviceLogin",
            VsysIDStartDeviceLoginRequest(clientId, scopes), VsysIDStartDeviceLoginRequest.ADAPTER, DeviceLoginStartMessage.ADAPTER)
            .let { VsysIDDeviceLoginStart(it.handle, it.userCode, it.verificationUri, it.verificationUriComplete, it.expiresIn, it.interval) }

        override suspend fun pollDeviceLogin(handle: String): DeviceLoginResult {
            val reply = client.runRequest("VsysIDPollDeviceLogin", VsysIDPollDeviceLoginRequest(handle), VsysIDPollDeviceLoginRequest.ADAPTER, DeviceLoginPollResponse.ADAPTER)
            // Any outcome not listed here, including values the adapter does not know, reads as
            // Pending.
            return when (reply.outcome) {
                // An approved reply must carry tokens. The !! fails the poll if it has none.
                Outcome.APPROVED -> reply.tokens!!.let { Approved(VsysIDTokenSet(it.accessToken, it.idToken, it.refreshToken)) }
                Outcome.DENIED -> Denied
                Outcome.EXPIRED -> Expired
                Outcome.SLOW_DOWN -> SlowDown
                else -> Pending
            }
        }

        /**
         * Sends VsysIDCancelDeviceLogin for the handle, reusing the poll request type. The reply
         * is empty.
         */
        override suspend fun completeLogin(handle: String) {
            client.runRequest("VsysIDCancelDeviceLogin", VsysIDPollDeviceLoginRequest(handle), VsysIDPollDeviceLoginRequest.ADAPTER, EmptyResponse.ADAPTER)
        }

        /**
         * runWithHandle supplies a handle from the shared holder. That handle goes into the login
         * request, and the reply's string is returned.
         */
        override suspend fun loginClient(clientId: String, tokenSet: VsysIDTokenSet) = handles.runWithHandle { handle ->
            client.runRequest("VsysIDLoginClient", VsysIDLoginRequest(clientId, tokenSet.accessToken, tokenSet.refreshToken, handle),
                VsysIDLoginRequest.ADAPTER, PBString.ADAPTER).value
        }

        override suspend fun lookupOrgNum(token: String) =
            client.runRequest("VsysIDResolveIdentity", VsysIDResolveRequest(token), VsysIDResolveRequest.ADAPTER, PBString.ADAPTER).value

        /**
         * The reply's org number and authorized services fill a VsysIDSessionInfo. The other three
         * values are fixed.
         */
        override suspend fun refreshTokens(accessToken: String) = client.runRequest("VsysIDResolveSessionInfo", VsysIDResolveRequest(accessToken),
            VsysIDResolveRequest.ADAPTER, VsysIDSessionInfoResponse.ADAPTER)
            .let { VsysIDSessionInfo(it.contractorOrgNum, it.authorizedServices.toSet(), true, emptySet(), false) }

        override suspend fun verifyLogin(clientId: String, refreshToken: String) {
            client.runRequest("VsysIDRevoke", VsysIDRevokeRequest(clientId, refreshToken, "refresh_token"), VsysIDRevokeRequest.ADAPTER, EmptyResponse.ADAPTER)
        }

        /**
         * Paths these tests never take fail at once through error(), so reaching one shows up as a
         * test failure.
         */
        override suspend fun requestAuthorization(clientId: String, redirectUrl: String, scope: List<String>) = error("no browser login")
        override suspend fun submitRequest() = error("not called")
        override suspend fun loadAccessList() = error("not called")
        override suspend fun loadContractorClaims() = error("not called")
        override suspend fun readAccessSnapshot() = error("not called")
    }

    companion object {
        private const val FELTLOGG_USER = "feltlogg-user-7"
        /**
         * One config shared by the coordinator, the device login and the seeder.
         */
        private val config = VsysIDConfig.forRedirectUri("https://apps.vendor.example/vsysid/callback")
        /**
         * The same EventFlow goes to the callback handler and to the seeder.
         */
        private val events = EventFlow()
        private lateinit var client: BackendClient

        @BeforeClass
        @JvmStatic
        fun start() {
            val bridge = GoNativeBridge(GoCallbackHandler(events, JobStatusReporter(), MapLayerRepository(), ResourceProvider()), GoLocationHolder())
            client = BackendClient(bridge)
            val folder = Files.createTempDirectory("feltlogg").toString()
            // JUnit runs this before making any test instance. The instance fields use client as
            // they are built, so the lateinit is set in time, and the core is initialized once for
            // all tests.
            GoInitializer(GoInitData(folder, "test", "test", "DEBUG", "test"), bridge, ResourceProvider(), client).initialize()
        }
    }
}

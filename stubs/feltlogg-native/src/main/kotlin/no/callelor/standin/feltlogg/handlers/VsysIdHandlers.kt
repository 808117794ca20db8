package no.callelor.standin.feltlogg.handlers

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable
import no.callelor.common.Callback2
import no.callelor.common.DeviceLoginPollResponse
import no.callelor.common.DeviceLoginStartMessage
import no.callelor.common.EmptyRequest
import no.callelor.common.EmptyResponse
import no.callelor.common.Outcome
import no.callelor.common.PBString
import no.callelor.common.PollResultPayload
import no.callelor.common.TokensRotatedCallback
import no.callelor.common.VsysIDLoginRequest
import no.callelor.common.VsysIDLogoutRequest
import no.callelor.common.VsysIDLogoutResponse
import no.callelor.common.VsysIDPollDeviceLoginRequest
import no.callelor.common.VsysIDResolveRequest
import no.callelor.common.VsysIDRevokeRequest
import no.callelor.common.VsysIDSessionInfoResponse
import no.callelor.common.VsysIDStartDeviceLoginRequest
import no.callelor.common.VsysIdEnabledOrgNumsResponse
import no.callelor.standin.feltlogg.DeviceLogin
import no.callelor.standin.feltlogg.Handler
import no.callelor.standin.feltlogg.SessionLogin
import no.callelor.standin.feltlogg.StandIn
import no.callelor.standin.feltlogg.StoreData
import no.callelor.standin.feltlogg.on

// Stands in for the native core's VSYS-ID: the device login (started, polled until the user at
// vsysIdVerificationUri approves it, some seconds after it started), the token sets it issues,
// sessions seeded from a token set whose tokens the core rotates when the access token runs out
// (vsysIdAccessTokenSeconds), and logout and revocation.
//
// Store settings: vsysIdUsername (the VSYS-ID user who approves), vsysIdApproveAfterSeconds,
// vsysIdAccessTokenSeconds, vsysIdVerificationUri, vsysIdEndSessionUri, and
// vsysIdDeviceLoginOutcome, which no method sets: a test sets it to the outcome the user gives
// (PENDING, SLOW_DOWN, DENIED, EXPIRED) instead of approving.

/** A token set the VSYS-ID stand-in issued; [id] stays while its tokens rotate. */
@Serializable
data class VsysIdGrant(
    val id: String,
    val username: String,
    val orgNums: List<String>,
    val accessToken: String,
    val refreshToken: String,
    val idToken: String,
)

/** The session seeded in the core (one at a time), by SSO handle: the grant it was seeded from. */
private val sessions = ConcurrentHashMap<String, String>()
private val rotations = Executors.newSingleThreadScheduledExecutor { Thread(it, "feltlogg-stand-in-vsysid").apply { isDaemon = true } }

private fun token() = UUID.randomUUID().toString().replace("-", "")

private fun StoreData.accessTokenSeconds() = settings["vsysIdAccessTokenSeconds"]?.toLongOrNull() ?: 3600L

private fun StoreData.grantFor(accessToken: String) =
    vsysIdGrants.firstOrNull { it.accessToken == accessToken && accessToken.isNotEmpty() } ?: error("VSYS-ID token is not valid")

private fun StoreData.sessionInfo(grant: VsysIdGrant) = VsysIDSessionInfoResponse(
    name = grant.username,
    authorizedServices = grant.orgNums,
    loginMethod = "device",
    enabledServices = organisations.filter { it.vsysId }.map { it.orgNum },
    disabledServices = organisations.filter { !it.vsysId }.map { it.orgNum },
    contractorOrgNum = grant.orgNums.firstOrNull().orEmpty(),
)

/** The user approved [login]: the VSYS-ID orgs are logged in and a token set is issued. */
private fun StandIn.approve(login: DeviceLogin): PollResultPayload = store.edit {
    val username = settings["vsysIdUsername"] ?: error("no VSYS-ID user (vsysIdUsername) in the store")
    val orgNums = organisations.filter { it.vsysId }.map { it.orgNum }
    orgNums.forEach { orgNum ->
        logins.removeAll { it.orgNum == orgNum }
        logins += SessionLogin(orgNum, username, clientOf(orgNum)?.clientName ?: "")
    }
    val grant = VsysIdGrant(token(), username, orgNums, token(), token(), token())
    vsysIdGrants += grant
    PollResultPayload(grant.accessToken, grant.refreshToken, grant.idToken, accessTokenSeconds().toInt())
}

/** Rotates the tokens of the session [handle] once its access token runs out, while it lasts. */
private fun StandIn.scheduleRotation(handle: String, grantId: String) {
    rotations.schedule({
        if (sessions[handle] != grantId) return@schedule
        val rotated = store.edit {
            val index = vsysIdGrants.indexOfFirst { it.id == grantId }
            if (index < 0) return@edit null
            vsysIdGrants[index].copy(accessToken = token(), refreshToken = token()).also { vsysIdGrants[index] = it }
        } ?: return@schedule
        emit(Callback2(vsysIdTokensRotated = TokensRotatedCallback(rotated.orgNums.firstOrNull().orEmpty(), rotated.accessToken, rotated.refreshToken, handle)))
        scheduleRotation(handle, grantId)
    }, store.read { accessTokenSeconds() }, TimeUnit.SECONDS)
}

val vsysIdHandlers: Map<String, Handler<*, *>> = mapOf(
    "VsysIDEnabledOrgNums" to on(EmptyRequest.ADAPTER, VsysIdEnabledOrgNumsResponse.ADAPTER) {
        store.read { VsysIdEnabledOrgNumsResponse(organisations.filter { it.vsysId }.map { it.orgNum }, settings["vsysIdForceLogin"] == "true") }
    },
    "VsysIDStartDeviceLogin" to on(VsysIDStartDeviceLoginRequest.ADAPTER, DeviceLoginStartMessage.ADAPTER) { req ->
        val handle = UUID.randomUUID().toString()
        val userCode = (1..8).map { "BCDFGHJKLMNPQRSTVWXZ".random() }.joinToString("")
        val approveAfter = store.read { settings["vsysIdApproveAfterSeconds"]?.toLongOrNull() ?: 5L }
        deviceLogins[handle] = DeviceLogin(req.clientId, req.scopes, userCode, System.currentTimeMillis(), DEVICE_LOGIN_EXPIRES_IN, approveAfter * 1000)
        val uri = store.read { settings["vsysIdVerificationUri"] ?: "https://id.vsys.example/device" }
        DeviceLoginStartMessage(handle, userCode, uri, "$uri?user_code=$userCode", DEVICE_LOGIN_EXPIRES_IN, DEVICE_LOGIN_INTERVAL)
    },
    "VsysIDPollDeviceLogin" to on(VsysIDPollDeviceLoginRequest.ADAPTER, DeviceLoginPollResponse.ADAPTER) { req ->
        val login = deviceLogins[req.sessionHandle] ?: error("unknown device login ${req.sessionHandle}")
        val age = System.currentTimeMillis() - login.startedAt
        val outcome = store.read { settings["vsysIdDeviceLoginOutcome"] }?.let { Outcome.valueOf(it) } ?: when {
            age > login.expiresInSeconds * 1000L -> Outcome.EXPIRED
            age < login.approveAfterMillis -> Outcome.PENDING
            else -> Outcome.APPROVED
        }
        if (outcome != Outcome.PENDING && outcome != Outcome.SLOW_DOWN) deviceLogins.remove(req.sessionHandle)
        DeviceLoginPollResponse(outcome, if (outcome == Outcome.APPROVED) approve(login) else null)
    },
    "VsysIDCancelDeviceLogin" to on(VsysIDPollDeviceLoginRequest.ADAPTER, EmptyResponse.ADAPTER) {
        deviceLogins.remove(it.sessionHandle)
        EmptyResponse()
    },
    // Seeds the session from a token set the stand-in issued, in place of any earlier one; answers with its user.
    "VsysIDLoginClient" to on(VsysIDLoginRequest.ADAPTER, PBString.ADAPTER) { req ->
        val grant = store.read { vsysIdGrants.firstOrNull { it.refreshToken == req.refreshToken && req.refreshToken.isNotEmpty() } }
            ?: error("VSYS-ID refresh token is not valid")
        check(req.ssoHandle.isNotEmpty()) { "no SSO handle" }
        sessions.clear()
        sessions[req.ssoHandle] = grant.id
        scheduleRotation(req.ssoHandle, grant.id)
        PBString(grant.username)
    },
    "VsysIDResolveIdentity" to on(VsysIDResolveRequest.ADAPTER, PBString.ADAPTER) { req ->
        PBString(store.read { grantFor(req.idToken).username })
    },
    "VsysIDResolveSessionInfo" to on(VsysIDResolveRequest.ADAPTER, VsysIDSessionInfoResponse.ADAPTER) { req ->
        store.read { sessionInfo(grantFor(req.idToken)) }
    },
    // The session the core holds.
    "VsysIDSessionContractorOrgNum" to on(EmptyRequest.ADAPTER, VsysIDSessionInfoResponse.ADAPTER) {
        store.read {
            val grant = sessions.values.firstNotNullOfOrNull { id -> vsysIdGrants.firstOrNull { it.id == id } }
                ?: error("no VSYS-ID session")
            sessionInfo(grant)
        }
    },
    // Ends the sessions of the token set [idToken] belongs to; answers with the browser's end-session address.
    "VsysIDLogoutSession" to on(VsysIDLogoutRequest.ADAPTER, VsysIDLogoutResponse.ADAPTER) { req ->
        val grant = store.read { vsysIdGrants.firstOrNull { it.idToken == req.idToken && req.idToken.isNotEmpty() } }
        grant?.let { g -> sessions.values.removeIf { it == g.id } }
        val endSession = store.read { settings["vsysIdEndSessionUri"] }
        VsysIDLogoutResponse(if (grant == null || endSession.isNullOrEmpty()) "" else "$endSession?id_token_hint=${grant.idToken}")
    },
    // Revoking the refresh token ends its token set and the sessions seeded from it.
    "VsysIDRevoke" to on(VsysIDRevokeRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        val revoked = store.edit { vsysIdGrants.filter { it.refreshToken == req.token }.also { vsysIdGrants.removeAll(it) } }
        revoked.forEach { g -> sessions.values.removeIf { it == g.id } }
        EmptyResponse()
    },
)

private const val DEVICE_LOGIN_EXPIRES_IN = 600
private const val DEVICE_LOGIN_INTERVAL = 2

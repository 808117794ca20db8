/*
 * Implements the VSYS ID login and device-login contracts by forwarding each call to a VsysIdCalls
 * client built from the GoInitializer on every use. Each call that reaches the native side runs
 * inside ApiRequests.runRequest under its own API name. Most calls use typed methods on
 * VsysIdCalls, while loadAccessList and completeLogin send a named request with explicit message
 * adapters. When enabled is false, submitRequest and loadContractorClaims return empty results
 * without any native call, while the other calls still run.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.common.EmptyResponse
import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.VsysIDPollDeviceLoginRequest
import no.callelor.common.VsysIdLegacyLoginsResponse
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.vsysid.DeviceLoginClient
import no.callelor.feltlogger.datasources.vsysid.DeviceLoginResult
import no.callelor.feltlogger.datasources.vsysid.VsysIDClient
import no.callelor.feltlogger.datasources.vsysid.VsysIDDeviceLoginStart
import no.callelor.feltlogger.datasources.vsysid.VsysIDHandleHolder
import no.callelor.feltlogger.datasources.vsysid.VsysIDTokenSet
import no.callelor.feltlogger.datasources.vsysid.VsysIdLegacyLogin
import no.callelor.feltlogger.datasources.vsysid.VsysIDLoginConfig

/**
 * VSYS ID client backed by the Go library; every call runs as a named request
 * through [ApiRequests.runRequest].
 */
class VsysIdAuthRepository(
    private val goInitializer: GoInitializer,
    internal val tokenStore: VsysIDHandleHolder,
    private val enabled: Boolean
) : VsysIDClient, DeviceLoginClient {

    /**
     * Sends the native revoke call with this client id and refresh token under the name
     * vsysIDRevoke, and returns nothing.
     */
    override suspend fun verifyLogin(clientId: String, refreshToken: String) {
        ApiRequests.runRequest("vsysIDRevoke") { goInitializer.client().revoke(clientId, refreshToken) }
    }

    /**
     * Hands the code to resolveIdentity and returns its result as is.
     */
    override suspend fun lookupOrgNum(code: String) = ApiRequests.runRequest("vsysIDResolveIdentity") { goInitializer.client().resolveIdentity(code) }

    /**
     * Hands the session id to resolveSessionInfo and returns its result as is.
     */
    override suspend fun refreshTokens(sessionId: String) = ApiRequests.runRequest("vsysIDResolveSessionInfo") { goInitializer.client().resolveSessionInfo(sessionId) }

    override suspend fun loginClient(clientId: String, tokenSet: VsysIDTokenSet): String =
        ApiRequests.runRequest("vsysIDLoginClient") { goInitializer.client().loginClient(clientId, tokenSet) }

    /**
     * Starts a login for the given scope, limited to the listed organisation numbers.
     */
    override suspend fun requestAuthorization(clientId: String, scope: String, enabledOrgNums: List<String>) =
        ApiRequests.runRequest("vsysIDStartLogin") { goInitializer.client().startLogin(clientId, scope, enabledOrgNums) }

    /**
     * Not part of either interface; callers reach it through this class directly.
     */
    suspend fun logoutVsysIdSession(userId: String) = ApiRequests.runRequest("vsysIDLogoutSession") {
        goInitializer.client().logoutSession(userId)
    }

    // Organisation lookups are skipped entirely when VSYS ID is disabled.
    override suspend fun submitRequest() = if (enabled) {
        ApiRequests.runRequest("vsysIDEnabledOrgNums") {
            goInitializer.client().enabledOrgNums()
        }
    } else {
        // Disabled: an empty organisation set and false, with no native call.
        VsysIDLoginConfig(emptySet(), false)
    }

    /**
     * When disabled, this returns an empty set and skips the native call.
     */
    override suspend fun loadContractorClaims() = if (enabled) {
        ApiRequests.runRequest("vsysIDContractorOrgNums") {
            goInitializer.client().contractorOrgNums()
        }
    } else {
        emptySet()
    }

    /**
     * Runs whether or not VSYS ID is enabled.
     */
    override suspend fun readAccessSnapshot() = ApiRequests.runRequest("vsysIDSessionContractorOrgNum") {
        goInitializer.client().sessionContractorOrgNum()
    }

    override suspend fun loadAccessList(): List<VsysIdLegacyLogin> {
        return ApiRequests.runRequest("vsysIDLegacyLogins") {
            val client = goInitializer.client()
            // The request is sent with default field values; the reply lists the logins.
            val response: VsysIdLegacyLoginsResponse =
                client.runRequest(
                    "VsysIDLegacyLogins",
                    LoggedInOrganisationsRequest(),
                    LoggedInOrganisationsRequest.ADAPTER,
                    VsysIdLegacyLoginsResponse.ADAPTER,
                )
            // Each login keeps its orgNum, username and contractorOrgNum in reply order, and an
            // empty reply gives an empty list.
            response.logins.map { login ->
                VsysIdLegacyLogin(
                    orgNum = login.orgNum,
                    username = login.username,
                    contractorOrgNum = login.contractorOrgNum,
                )
            }
        }
    }

    /**
     * Polls the native side for the state of the device login with this request id.
     */
    override suspend fun pollDeviceLogin(requestId: String): DeviceLoginResult {
        return ApiRequests.runRequest(
            apiName = "vsysIDPollDeviceLogin"
        ) {
            goInitializer.client().pollDeviceLogin(requestId)
        }
    }


    /**
     * Starts a device login for this client id, covering the given organisation numbers.
     */
    override suspend fun startDeviceLogin(
        clientId: String,
        orgNums: List<String>
    ): VsysIDDeviceLoginStart {
        return ApiRequests.runRequest(
            apiName = "vsysIDStartDeviceLogin"
        ) {
            goInitializer.client().startDeviceLogin(clientId, orgNums)
        }
    }

    /**
     * Sends VsysIDCancelDeviceLogin with the handle wrapped in a VsysIDPollDeviceLoginRequest, and
     * drops the empty reply.
     */
    override suspend fun completeLogin(handle: String) {
        ApiRequests.runRequest(
            apiName = "vsysIDCancelDeviceLogin"
        ) {
            goInitializer.client().runRequest(
                "VsysIDCancelDeviceLogin",
                VsysIDPollDeviceLoginRequest(handle),
                VsysIDPollDeviceLoginRequest.ADAPTER,
                EmptyResponse.ADAPTER,
            )
        }
    }

    // The native client under the call names above: each call goes through its call class beside this one.
    private fun GoInitializer.client() = VsysIdCalls(this@VsysIdAuthRepository)

    // The native client holder, for the call classes beside this class.
    internal val config: GoInitializer get() = goInitializer
}

/*
 * Gathers the VSYS-ID sign-in calls of a VsysIdAuthRepository. Each VsysIdCalls method builds the
 * matching call class around the repository and its arguments, then invokes it once. Two
 * forwarders reach the native client: VsysIdCalls.runRequest, which fetches
 * repository.config.getDataSource() on each call, and the VsysIdBackend that GoInitializer.backend
 * builds new on every access. The rest of the file gives the adapter functions, reply field
 * aliases and result builders under the names the call classes use.
 */
package no.callelor.feltlogger.datasources.remote

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import no.callelor.common.DeviceLoginPollResponse
import no.callelor.common.DeviceLoginStartMessage
import no.callelor.common.EmptyRequest
import no.callelor.common.EmptyResponse
import no.callelor.common.PBString
import no.callelor.common.VsysIDLoginRequest
import no.callelor.common.VsysIDLogoutRequest
import no.callelor.common.VsysIDLogoutResponse
import no.callelor.common.VsysIDPollDeviceLoginRequest
import no.callelor.common.VsysIDResolveRequest
import no.callelor.common.VsysIDRevokeRequest
import no.callelor.common.VsysIDSessionInfoResponse
import no.callelor.common.VsysIDStartDeviceLoginRequest
import no.callelor.common.VsysIdEnabledOrgNumsResponse
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.vsysid.VsysIDDeviceLoginStart
import no.callelor.feltlogger.datasources.vsysid.VsysIDLoginConfig
import no.callelor.feltlogger.datasources.vsysid.VsysIDLoginStart
import no.callelor.feltlogger.datasources.vsysid.VsysIDTokenSet

/** The native VSYS-ID calls of a [VsysIdAuthRepository], each made by its call class. */
internal class VsysIdCalls(private val repository: VsysIdAuthRepository) {
    /**
     * Every method builds a new call object each time it runs and invokes it at once, so no call
     * state survives between calls.
     */
    suspend fun revoke(clientId: String, refreshToken: String) = VsysIDRevokeCall(repository, clientId, refreshToken)()
    suspend fun resolveIdentity(accessToken: String) = VsysIDResolveIdentityCall(repository, accessToken)()
    suspend fun resolveSessionInfo(accessToken: String) = VsysIDResolveSessionInfoCall(repository, accessToken)()
    /**
     * The argument order changes: tokens go before clientId in the action's constructor.
     */
    suspend fun loginClient(clientId: String, tokens: VsysIDTokenSet) = VsysIDTokenLoginAction(repository, tokens, clientId)()
    suspend fun startLogin(clientId: String, redirectUri: String, scopes: List<String>) = StartLoginCoroutine(repository, clientId, redirectUri, scopes)()
    suspend fun logoutSession(idToken: String) = VsysIDLogoutCall(repository, idToken)()
    suspend fun enabledOrgNums() = EnabledOrgNumsCoroutine(repository)()
    suspend fun contractorOrgNums() = ContractorOrgNumsCoroutine(repository)()
    suspend fun sessionContractorOrgNum() = VsysIDContractorOrgNumCall(repository)()
    suspend fun pollDeviceLogin(handle: String) = VsysIDPollDeviceLoginCall(repository, handle)()
    /**
     * startDeviceLogin takes no redirect URI, unlike startLogin.
     */
    suspend fun startDeviceLogin(clientId: String, scopes: List<String>) = VsysIDStartDeviceLoginCall(repository, clientId, scopes)()

    /**
     * Looks up the client through repository.config on every call instead of keeping it.
     */
    suspend fun <T : Message<T, *>, R : Message<R, *>> runRequest(name: String, req: R, adapter: ProtoAdapter<R>, ret: ProtoAdapter<T>): T =
        repository.config.getDataSource().runRequest(name, req, adapter, ret)
}

/** The client as the VSYS-ID call classes reach it, with their argument names. */
class VsysIdBackend(private val client: BackendClient) {
    /**
     * Passes the binding name, the message and both codecs unchanged to BackendClient.runRequest.
     */
    suspend fun <T : Message<T, *>, R : Message<R, *>> runRequest(bindingName: String, input: R, inputCodec: ProtoAdapter<R>, outputCodec: ProtoAdapter<T>): T =
        client.runRequest(bindingName, input, inputCodec, outputCodec)
}

/**
 * This is a getter, so each access wraps the current getDataSource() in a new VsysIdBackend.
 */
val GoInitializer.backend: VsysIdBackend get() = VsysIdBackend(getDataSource())

// The adapters of the VSYS-ID messages under the name the call classes give them.
fun EmptyRequest.Companion.serializer(): ProtoAdapter<EmptyRequest> = ADAPTER
/**
 * Each serializer() returns the companion's existing ADAPTER. This gives the call classes a
 * function-call spelling beside the property forms in RemoteCallForms.
 */
fun EmptyResponse.Companion.serializer(): ProtoAdapter<EmptyResponse> = ADAPTER
fun PBString.Companion.serializer(): ProtoAdapter<PBString> = ADAPTER
fun VsysIDSessionInfoResponse.Companion.serializer(): ProtoAdapter<VsysIDSessionInfoResponse> = ADAPTER
fun VsysIDLogoutRequest.Companion.serializer(): ProtoAdapter<VsysIDLogoutRequest> = ADAPTER
fun VsysIDLogoutResponse.Companion.serializer(): ProtoAdapter<VsysIDLogoutResponse> = ADAPTER
fun VsysIDPollDeviceLoginRequest.Companion.serializer(): ProtoAdapter<VsysIDPollDeviceLoginRequest> = ADAPTER
fun DeviceLoginPollResponse.Companion.serializer(): ProtoAdapter<DeviceLoginPollResponse> = ADAPTER
fun VsysIDResolveRequest.Companion.serializer(): ProtoAdapter<VsysIDResolveRequest> = ADAPTER
fun VsysIDRevokeRequest.Companion.serializer(): ProtoAdapter<VsysIDRevokeRequest> = ADAPTER
fun VsysIDStartDeviceLoginRequest.Companion.serializer(): ProtoAdapter<VsysIDStartDeviceLoginRequest> = ADAPTER
fun DeviceLoginStartMessage.Companion.serializer(): ProtoAdapter<DeviceLoginStartMessage> = ADAPTER
fun VsysIDLoginRequest.Companion.serializer(): ProtoAdapter<VsysIDLoginRequest> = ADAPTER

// Replies and results under the names the call classes use.
val DeviceLoginStartMessage.sessionHandle: String get() = handle
/**
 * value, enabledOrgNums and disabledOrgNums only rename reply fields. disabledOrgNums is a Boolean
 * read from forceVsysId, not a list.
 */
val VsysIDLogoutResponse.value: String get() = value_
val VsysIdEnabledOrgNumsResponse.enabledOrgNums: List<String> get() = orgNums
val VsysIdEnabledOrgNumsResponse.disabledOrgNums: Boolean get() = forceVsysId
fun VsysIDSessionInfoResponse.toVsysIdUserInfo() = toVsysIdUserInfo(this)
fun DeviceLoginPollResponse.toDeviceLoginResult() = toDeviceLoginResult(this)

/**
 * The arguments pass through in the same order: handle, user code, both verification URIs, then
 * expiresIn and interval.
 */
fun VsysIDDeviceLoginStart(sessionHandle: String, userCode: String, verificationUri: String, verificationUriComplete: String, expiresIn: Int, interval: Int) =
    VsysIDDeviceLoginStart(sessionHandle, userCode, verificationUri, verificationUriComplete, expiresIn, interval)

fun VsysIDLoginStart(authorizeUrl: String, state: String) = VsysIDLoginStart(authorizeUrl, state)

/**
 * The enabled org numbers arrive as a Set, so duplicates are gone before the config is built. The
 * Boolean goes second.
 */
fun VsysIDLoginConfig(enabledOrgNums: Set<String>, disabledOrgNums: Boolean) = VsysIDLoginConfig(enabledOrgNums, disabledOrgNums)

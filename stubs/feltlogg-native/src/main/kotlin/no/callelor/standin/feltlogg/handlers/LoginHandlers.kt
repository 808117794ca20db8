package no.callelor.standin.feltlogg.handlers

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import no.callelor.common.BooleanResponse
import no.callelor.common.Callback2
import no.callelor.common.ClientType
import no.callelor.common.EmptyRequest
import no.callelor.common.EmptyResponse
import no.callelor.common.ForgotPasswordRequest
import no.callelor.common.LoggedOutState
import no.callelor.common.LoginSkogdataClientRequest
import no.callelor.common.OrgNumRequest
import no.callelor.common.OrganizationClient
import no.callelor.common.PBOrganization
import no.callelor.common.PBOrganizationClients
import no.callelor.common.PBOrganizations
import no.callelor.common.PBString
import no.callelor.common.value
import no.callelor.feltlogger.datasources.go.dtos.GOOrganizationClientDto
import no.callelor.standin.feltlogg.Client
import no.callelor.standin.feltlogg.Handler
import no.callelor.standin.feltlogg.SessionLogin
import no.callelor.standin.feltlogg.StandIn
import no.callelor.standin.feltlogg.StoreData
import no.callelor.standin.feltlogg.on

// Stands in for the native core's logins: user name and password per organisation, VSYS-ID device
// login (VsysIdHandlers.kt), the organisations and clients of the session, the current organisation and logout.

/** Fails unless the session is logged in to [orgNum]. */
fun StoreData.requireLogin(orgNum: String) =
    check(logins.any { it.orgNum == orgNum }) { "not logged in to organisation $orgNum" }

internal fun StoreData.clientOf(orgNum: String): Client? = clients.firstOrNull { it.orgNum == orgNum }

private fun Client.toMessage() =
    OrganizationClient(endpointUrl, clientName, orgNum, appEnvironment, ClientType.valueOf(type))

private fun StandIn.logout(orgNum: String, event: Boolean): EmptyResponse {
    val removed = store.edit {
        if (settings["currentOrgNum"] == orgNum) settings.remove("currentOrgNum")
        logins.removeAll { it.orgNum == orgNum }
    }
    if (removed && event) emit(Callback2(loggedOutState = LoggedOutState(reason = orgNum)))
    return EmptyResponse()
}

val loginHandlers: Map<String, Handler<*, *>> = mapOf(
    "LoginSkogdataClient" to on(LoginSkogdataClientRequest.ADAPTER, BooleanResponse.ADAPTER) { req ->
        BooleanResponse(store.edit {
            val user = users.firstOrNull { it.username == req.username && it.orgNum == req.orgNum }
            val ok = user != null && user.password == req.password && organisations.any { it.orgNum == req.orgNum }
            if (ok) {
                logins.removeAll { it.orgNum == req.orgNum }
                logins += SessionLogin(req.orgNum, req.username, clientOf(req.orgNum)?.clientName ?: "")
                settings.putIfAbsent("currentOrgNum", req.orgNum)
            }
            ok
        })
    },
    "LogoutSkogdataClient" to on(PBString.ADAPTER, EmptyResponse.ADAPTER) { logout(it.value, event = true) },
    "RemoveLegacySkogdataCredential" to on(PBString.ADAPTER, EmptyResponse.ADAPTER) { logout(it.value, event = false) },
    "ForgotSkogdataPassword" to on(ForgotPasswordRequest.ADAPTER, BooleanResponse.ADAPTER) { req ->
        BooleanResponse(store.read { users.any { it.email.equals(req.email, ignoreCase = true) && (req.orgNum.isEmpty() || it.orgNum == req.orgNum) } })
    },
    "GetLoggedInOrganisationClientsJSON" to on(EmptyRequest.ADAPTER, PBString.ADAPTER) {
        val dtos = store.read {
            logins.mapNotNull { login ->
                val user = users.firstOrNull { it.username == login.username && it.orgNum == login.orgNum } ?: return@mapNotNull null
                val client = clientOf(login.orgNum) ?: return@mapNotNull null
                GOOrganizationClientDto(
                    GOOrganizationClientDto.Credential(user.username, user.password, login.orgNum),
                    GOOrganizationClientDto.Endpoint(client.endpointUrl, client.clientName, client.orgNum, client.appEnvironment, client.shortName, ClientType.valueOf(client.type).value),
                )
            }
        }
        PBString(Json.encodeToString(ListSerializer(GOOrganizationClientDto.serializer()), dtos))
    },
    "GetAvailableOrganizationClients" to on(EmptyRequest.ADAPTER, PBOrganizationClients.ADAPTER) {
        PBOrganizationClients(store.read { clients.map { it.toMessage() } })
    },
    "OrgAdminOrgs_PBOrganizations" to on(EmptyRequest.ADAPTER, PBOrganizations.ADAPTER) {
        PBOrganizations(store.read {
            organisations.filter { org -> logins.any { it.orgNum == org.orgNum } }
                .map { PBOrganization(it.orgNum, it.name, it.address, it.postalCode, it.postalCity, it.email) }
        })
    },
    "OrgAdminGetCurrentOrgNum" to on(EmptyRequest.ADAPTER, PBString.ADAPTER) {
        PBString(store.read { settings["currentOrgNum"] ?: "" })
    },
    "SetOrgNum" to on(OrgNumRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        store.edit {
            requireLogin(req.orgNum)
            settings["currentOrgNum"] = req.orgNum
        }
        EmptyResponse()
    },
)

/*
 * Refreshes stored credentials in one pass. It waits for the first non-null FeltBoks login result
 * and reconciles the locally stored FeltBoks entries against that login's roles. It then
 * reconciles stored users with organization sessions in both directions. updateCredentials fixes
 * the order: updateFeltBoksForLogin on success or removeFeltBoxesNotInRole with an empty list
 * otherwise, then syncGoClients. Exceptions inside the pass are logged and swallowed, so
 * updateCredentials never throws them to its caller.
 */
package no.callelor.feltlogger.credentials.update

import kotlinx.coroutines.flow.first as c
import kotlinx.coroutines.flow.filter
import no.callelor.common.Logger
import no.callelor.common.model.client.Client
import no.callelor.common.model.client.ClientType
import no.callelor.feltlogger.config.LoggedInOrgUserDb
import no.callelor.feltlogger.datasources.clients.ClientRepository
import no.callelor.feltlogger.datasources.login.ContractorSource
import no.callelor.feltlogger.datasources.login.FeltBoksLoginDetails
import no.callelor.feltlogger.datasources.login.FeltBoksLoginResult
import no.callelor.feltlogger.datasources.login.FeltBoksLoginSuccess
import no.callelor.feltlogger.datasources.login.FeltBoksRole
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.library.feltboks.source.FeltBoksDataSource as PositionTracker
import no.callelor.library.feltboks.FeltBoks as FeltBoksEntry
import no.callelor.library.database.feltboks.types.ConnectionStatus
import no.callelor.library.database.feltboks.types.FeltBoksType

class UpdateCredentials(
    private val skogdataAuthSource: ContractorSource,
    private val skogdataClient: UserRepository,
    private val goClientSource: ClientRepository,
    private val feltBoksRepository: PositionTracker,
    private val skogdataOrganizations: SkogDataSessionService,
    private val vsysIdSource: VsysIdSessionDataSource
) {
    private val logTag = "UpdateCredentialsRepository"

    suspend fun updateCredentials() {
        try {
            skogdataClient.fetchUsers()
            // first suspends until the filtered flow emits a non-null result. If the flow
            // completes without one, it throws NoSuchElementException, which the catch below logs
            // as a warning.
            when (val result: FeltBoksLoginResult = skogdataAuthSource.loginFlow().filter { it != null }.c()) {
                is FeltBoksLoginSuccess -> {
                    Logger.info(logTag, "Logged in. Updating credentials")
                    updateFeltBoksForLogin(result)
                }

                else -> {
                    // Without a successful login there are no roles, so every local FeltBoks entry
                    // is saved again with fromFelLoggUser cleared.
                    removeFeltBoxesNotInRole(listOf())
                    Logger.info(logTag,"Not logged in")
                }
            }
            // Runs after either branch, but is skipped when the login wait or the FeltBoks update
            // throws, because all three share one try block.
            syncGoClients()
        } catch (e: Exception) {
            Logger.warn(logTag, "Updating credentials failed", e)
        }
    }

    /**
     * Works in two passes over the same four snapshots, taken once up front. Organizations
     * returned by the VsysId source are left out of both passes.
     */
    private suspend fun syncGoClients() {
        val clientList = goClientSource.getClients()
        val orgUsers = skogdataOrganizations.fetchOrganizations()
        val loggedInOrgUserDb = skogdataClient.fetchUsers()
        val vsysIDOrgs = vsysIdSource.loadCoverableOrgs()

        // First pass: a stored user whose organization has no session gets a login attempt. This
        // happens only when a client with that org number exists and the user is flagged as
        // SkogData. Otherwise the user is just logged.
        loggedInOrgUserDb.filter {
            !vsysIDOrgs.contains(it.orgNum)
                    && orgUsers.none { orgUser -> orgUser.credential.orgNum == it.orgNum }
        }.forEach { kotlinUser ->
            val client = clientList.firstOrNull { orgUserToStore -> orgUserToStore.id == kotlinUser.orgNum }
            if (client != null) {
                if (!kotlinUser.isSkogData) {
                    Logger.info(logTag, "GO not logged in for client ${client.name}. Not SkogData user, ignoring.")
                } else {
                    Logger.info(logTag, "GO not logged in for client ${client.name}")
                    loginSkogDataUser(kotlinUser, client)
                }
            } else {
                Logger.warn(logTag, "Kotlin user not found in clients. Orgnum ${kotlinUser.orgNum}")
            }
        }

        // Second pass, the reverse direction: an organization user with a non-empty password and
        // no stored user is inserted. The new entry is marked as not from FeltLogg, and isSkogData
        // is taken from the client's type. An empty password skips the user entirely.
        orgUsers.filter { orgUserToStore ->
            orgUserToStore.credential.password.isNotEmpty()
                    && !vsysIDOrgs.contains(orgUserToStore.credential.orgNum)
                    && loggedInOrgUserDb.none { kotlinUser ->
                kotlinUser.orgNum == orgUserToStore.credential.orgNum
            }
        }.forEach { orgUserToStore ->
            val client = clientList.firstOrNull { it.id == orgUserToStore.credential.orgNum }
            if (client != null) {
                Logger.info(logTag, "Adding GO user to Koltin. Orgnum ${orgUserToStore.credential.orgNum}")
                skogdataClient.insertUser(
                    LoggedInOrgUserDb(
                        orgUserToStore.credential.orgNum,
                        orgUserToStore.credential.userName,
                        orgUserToStore.credential.password,
                        fromFelLoggUser = false,
                        isSkogData = client.type == ClientType.Skogdata
                    )
                )
            } else {
                Logger.warn(logTag, "GO user not found in clients. Orgnum ${orgUserToStore.credential.orgNum}")
            }

        }
    }

    private suspend fun loginSkogDataUser(
        user: LoggedInOrgUserDb,
        client: Client,
    ) {
        // Errors are logged and swallowed so that one failed login does not stop the syncGoClients
        // loop from handling the remaining users.
        try {
            skogdataOrganizations.loginSession(
                userName = user.userName,
                password = user.password,
                orgNum = client.id,
                fromFelLoggUser = user.fromFelLoggUser,
            )
        } catch (e: Exception) {
            Logger.info(logTag, "Failed to login SkogData user", e)
        }
    }

    /**
     * Clears fromFelLoggUser on every local FeltBoks whose ssid matches no role id and leaves
     * matching entries untouched. For example, local ssids A and B with roles [B] re-save only A.
     * An empty list clears the flag on all entries, and entries already cleared are saved again.
     */
    private suspend fun removeFeltBoxesNotInRole(roles: List<FeltBoksRole>) {
        val localFeltBoks = feltBoksRepository.fetchFeltBoksList()
        val notInRole = localFeltBoks.filter { local ->
            roles.find { local.ssid == it.id } == null
        }
        for (feltBoksInfo in notInRole) {
            Logger.info(logTag, "FeltBox no longer in role: ${feltBoksInfo.ssid}")
            feltBoksRepository.saveFeltBoks(
                feltBoksInfo.copy(
                    fromFelLoggUser = false
                )
            )
        }
    }

    /**
     * Adds or updates the local FeltBoks entries from the roles of a successful login.
     *
     * @param credentials The successful FeltBoks login.
     */
    private suspend fun updateFeltBoksForLogin(credentials: FeltBoksLoginSuccess) {
        val details = credentials.details
        // Details of any other type are handled like a login with no roles, so all local entries
        // lose the flag.
        if (details !is FeltBoksLoginDetails) {
            removeFeltBoxesNotInRole(listOf())
            return
        }
        val credentialsRoleInfo = details.roleInfo

        val roles = credentialsRoleInfo.roles
        // Done before the loop, so entries that belong to a role are changed only by the per-role
        // checks below.
        removeFeltBoxesNotInRole(roles)

        for (feltBoksRole in roles) {
            Logger.info(logTag, "FeltBoks: ${feltBoksRole.id}")
            val feltBoksInfo = feltBoksRepository.fetchFeltBoks(feltBoksRole.id)
            Logger.info(logTag, "Local FeltBoks: ${feltBoksInfo?.ssid}")
            // A role with no local entry gets a new one built from the role's id, alias and
            // serial, starting DISCONNECTED with type UNKNOWN.
            if (feltBoksInfo == null) {
                feltBoksRepository.saveFeltBoks(
                    feltBoks = FeltBoksEntry(
                        feltBoksRole.id,
                        feltBoksRole.alias,
                        "",
                        ConnectionStatus.DISCONNECTED,
                        feltBoksRole.serial,
                        true,
                        FeltBoksType.UNKNOWN,
                        null,
                        null,
                        0L
                    )
                )
                Logger.debug(logTag, "No local FeltBoks ${feltBoksRole.id}. Adding new credentials.")
            } else if (feltBoksInfo.networkPassword != feltBoksRole.alias
                || feltBoksInfo.alias != feltBoksRole.serial
                || !feltBoksInfo.fromFelLoggUser
            ) {
                // copy keeps every other field, such as connection status. It replaces only the
                // two compared values and sets fromFelLoggUser. This also re-flags an entry left
                // unflagged earlier, even when its values already match.
                feltBoksRepository.saveFeltBoks(feltBoksInfo.copy(
                    networkPassword = feltBoksRole.alias,
                    alias = feltBoksRole.serial,
                    fromFelLoggUser = true,
                ))
                Logger.info(logTag, "FeltBoks has new password, alias or is added manually for ${feltBoksRole.id}. Saving new feltboks.")
            } else {
                Logger.info(logTag, "FeltBoks  ${feltBoksRole.id} has not changed.")
            }
        }
    }

    companion object {
        @JvmField
        val requiredCapabilities = VsysIdSessionDataSource.instanceCount
            .or(
                SkogDataSessionService.REQUIRED_SERVICES
            ).or(
                PositionTracker.capability
            )
            .or(
                UserRepository.requiredCapabilities
            )
            .or(
                ContractorSource.requiredCapabilities
            )
    }
}

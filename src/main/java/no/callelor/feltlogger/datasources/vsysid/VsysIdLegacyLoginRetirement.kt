package no.callelor.feltlogger.datasources.vsysid

import java.util.concurrent.CancellationException

import no.callelor.common.Logger
import no.callelor.feltlogger.config.LoggedInOrgUserDb
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository

/**
 * Retires stored **SkogData** logins once the VSYS-ID session covers them.
 *
 * - [loadLogins] only retires while the device user is activated for VSYS-ID.
 * - [loadLoginsFor] retires without checking activation first.
 *
 * Nothing is retired unless the current session's access list is known and unrestricted
 * ([VsysIDSessionInfo.hasUnrestrictedAccess]). Only logins whose company is both allowed and
 * covered by the session's access list are candidates.
 *
 * The session is re-checked before and after the per-company check, and each candidate is
 * handled separately, so a failure on one login leaves the others unaffected.
 */
class VsysIdLegacyLoginRetirement private constructor(

    // Runs retirement against the current VSYS-ID session.
    private val gateway: VsysIdSessionDataSource,

    // Whether the device user is activated for VSYS-ID.
    private val sessionActive: suspend () -> Boolean,

    // All stored logins.
    private val legacyLogins: suspend () -> List<LoggedInOrgUserDb>,

    // Retires the legacy login of the given company.
    private val retireLogin: suspend (orgNum: String) -> Unit,

    // Null means the access list could not be read; retirement must not treat that as “no access left”.
    private val accessListSource: suspend () -> VsysIDSessionInfo?,
) {

    // Wiring to the real collaborators.
    constructor(
        gateway: VsysIdSessionDataSource,
        activation: VsysIDContractorActivation,
        userRepository: UserRepository,
        sessionService: SkogDataSessionService,
        client: VsysIDClient,
    ) : this(
        gateway = gateway,
        sessionActive = activation::isDeviceUserActivated,
        legacyLogins = userRepository::getAllUsers,
        retireLogin = { orgNum -> sessionService.retireLegacyLogin(orgNum) },
        accessListSource = {
            try {
                client.readAccessSnapshot()
            } catch (e: CancellationException) {
                // CancellationException is itself an Exception, so it is rethrown here first to
                // keep coroutine cancellation from being logged and turned into an unknown access
                // list.
                throw e
            } catch (e: Exception) {
                Logger.w(tag, "Could not read the session's access list; treating it as unknown", e)
                // Null makes retrieveLogins retire nothing.
                null
            }
        },
    )

    /**
     * Retires every stored SkogData login the current session covers, and reports the company
     * numbers of the retired ones. Nothing is retired while the device user is not activated
     * for VSYS-ID.
     */
    suspend fun loadLogins(): List<String> {
        if (!sessionActive()) {
            return emptyList()
        }
        return retrieveLogins()
    }

    /**
     * Same as [loadLogins], but without checking VSYS-ID activation first.
     */
    suspend fun loadLoginsFor(): List<String> = retrieveLogins()

    /**
     * A null result from applySessionUpdate is reported as nothing retired.
     */
    private suspend fun retrieveLogins() =
        gateway.applySessionUpdate { allowedOrgNums, isOrgActive, isSessionCurrent ->
            // An unreadable access list retires nothing.
            val accessInfo = accessListSource() ?: return@applySessionUpdate emptyList()
            retireLegacyLogins(accessInfo, allowedOrgNums, isOrgActive, isSessionCurrent)
        } ?: emptyList()

    /**
     * This does no activation check. Callers supply the session checks.
     */
    suspend fun retireLegacyLogins(
        accessInfo: VsysIDSessionInfo,
        allowedOrgNums: Set<String>,
        isOrgActive: suspend (orgNum: String) -> Boolean,
        isSessionCurrent: suspend () -> Boolean,
    ): List<String> {
        // When access is restricted or unknown, nothing is retired, even if some companies appear
        // in both sets.
        if (!accessInfo.hasUnrestrictedAccess) {
            Logger.w(
                tag,
                "VSYS-ID access list unknown or incomplete; retiring no legacy logins",
            )
            return emptyList()
        }

        // Only companies that are both allowed and covered by the session's access list.
        val coveredOrgNums = allowedOrgNums intersect accessInfo.orgNums

        // For example, allowed {1,2,3} and access list {2,3,4} make only SkogData logins for 2 and
        // 3 candidates. Logins are handled one after another, so a throw on one only drops that
        // login.
        return legacyLogins()
            .filter { it.isSkogData && it.orgNum in coveredOrgNums }
            .mapNotNull { login ->
                try {
                    // The session may have changed while suspended.
                    if (!isSessionCurrent()) {
                        Logger.w(
                            tag,
                            "VSYS-ID session changed; keeping legacy login for ${login.orgNum}",
                        )
                        return@mapNotNull null
                    }

                    // The company must still have an active session.
                    if (!isOrgActive(login.orgNum)) {
                        Logger.w(
                            tag,
                            "No VSYS-ID session any more; keeping legacy login for ${login.orgNum}",
                        )
                        return@mapNotNull null
                    }

                    // isOrgActive may suspend, so the session is checked again after it and before
                    // anything irreversible happens.
                    if (!isSessionCurrent()) {
                        Logger.w(
                            tag,
                            "VSYS-ID session changed after activation; keeping legacy login for ${login.orgNum}",
                        )
                        return@mapNotNull null
                    }

                    // The company number is reported only if this returns normally. If it throws,
                    // the login is logged, left out and kept.
                    retireLogin(login.orgNum)
                    login.orgNum
                } catch (e: CancellationException) {
                    // This must stay ahead of the general catch, or a cancelled coroutine would be
                    // logged and the loop would carry on with the next login.
                    throw e
                } catch (e: Exception) {
                    Logger.w(tag, "Could not retire legacy login for ${login.orgNum}", e)
                    null
                }
            }
    }

    private companion object {
        private const val tag = "VsysIDLegacyLoginRetirement"
    }
}

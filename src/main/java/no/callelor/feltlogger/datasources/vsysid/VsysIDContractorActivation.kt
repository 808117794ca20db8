package no.callelor.feltlogger.datasources.vsysid

import no.callelor.common.Logger

/** Decides whether legacy logins belong to contractors rolled out to VSYS-ID. */
class VsysIDContractorActivation(
    private val client: VsysIDClient,
    private val store: VsysIdSessionDataSource,
    private val userSource: TokenFetcher,
) {

    /** Whether the VSYS-ID session or, without one, any legacy login belongs to a rolled-out contractor. */
    suspend fun hasRolledOutLegacyLogin(): Boolean {
        val rolledOut = client.loadContractorClaims()
        // With no rolled-out contractors nothing can match, so the session and access-list reads
        // are skipped.
        if (rolledOut.isEmpty()) return false
        // With a session its own contractor decides; otherwise any legacy login may.
        if (store.hasSession()) {
            val orgNum = client.readAccessSnapshot().contractorOrgNum
            // An empty contractor number never counts, even if the claims set held an empty
            // string.
            return orgNum.isNotEmpty() && orgNum in rolledOut
        }
        return client.loadAccessList().any { it.contractorOrgNum.isNotEmpty() && it.contractorOrgNum in rolledOut }
    }

    /** Asks the store first for the fetched token, then falls back to [hasRolledOutLegacyLogin]. */
    suspend fun isContractorRolledOut(): Boolean {
        // A store hit returns at once; only a miss triggers the network reads in
        // hasRolledOutLegacyLogin.
        if (store.isRolledOut(userSource.fetchToken())) return true
        return hasRolledOutLegacyLogin()
    }

    /** The pending migration for a rolled-out contractor, or null when none applies. */
    suspend fun resolveActivation(): PendingVsysIDMigration? {
        // A migration is resolved only for users without a VSYS-ID session.
        if (store.hasSession()) return null

        val entries = client.loadAccessList()
        if (entries.isEmpty()) return null

        val claims = client.loadContractorClaims()
        Logger.info(TAG, "Legacy logins (org→contractor): ${entries.joinToString { "${it.orgNum}→${it.contractorOrgNum.ifEmpty { "?" }}" }}; rolled-out contractors: $claims")

        // Empty contractor numbers are excluded here for the same reason as in
        // hasRolledOutLegacyLogin.
        val matched = entries.filter { it.contractorOrgNum.isNotEmpty() && it.contractorOrgNum in claims }
        if (matched.isEmpty()) {
            // Logins without a cached contractor can't be decided; log them.
            entries.filter { it.contractorOrgNum.isEmpty() }.forEach {
                Logger.info(TAG, "Legacy login for ${it.orgNum} has no contractor claim cached; cannot decide rollout")
            }
            return null
        }

        // The first matched login whose org is on the endpoint list becomes the entry route.
        val endpointable = store.loadLoginOrgs()
        // Access-list order decides the route: if matched is [A, B] and both are coverable, A
        // wins.
        val entryRoute = matched.firstOrNull { it.orgNum in endpointable }
        if (entryRoute == null) {
            Logger.warn(TAG, "Contractor is rolled out but no legacy org is on the VSYS endpoint list")
            return null
        }

        // contractorNumbers is deduplicated; legacyLogins keeps every matched login, including
        // orgs not on the endpoint list.
        return PendingVsysIDMigration(
            contractorOrgNums = matched.map { it.contractorOrgNum }.toSet(),
            legacyLogins = matched,
            entryOrgNum = entryRoute.orgNum,
        )
    }

    private companion object {
        const val TAG = "VsysIDContractorActivation"
    }
}

/*
 * Retires legacy logins for the orgs the gateway reports as coverable. It proceeds only when the
 * access list is known and reports unrestricted access, and the session is still current; in every
 * other case it returns an empty list. The filter and the currency check are passed on to the
 * retirement object.
 */
package no.callelor.feltlogger.datasources.vsysid

import no.callelor.common.Logger

private class RetireLegacyLoginsLambda(private val retirement: VsysIDRetirement) {
    suspend operator fun invoke(
        session: VsysIDSessionState,
        isAllowed: suspend (String) -> Boolean,
        stillCurrent: suspend () -> Boolean,
    ): List<String> {
        val orgNums = retirement.gateway.getCoverableOrgs()
        if (orgNums.isEmpty()) return emptyList()
        val access = retirement.accessListSource()
        if (access == null || !access.hasUnrestrictedAccess()) {
            Logger.info("VsysIDLegacyLoginRetirement", "VSYS-ID access list unknown or incomplete; retiring no legacy logins")
            return emptyList()
        }
        // The access list is read first, and the session may change during that suspension, so a
        // stale session retires nothing.
        if (!stillCurrent()) {
            Logger.info("VsysIDLegacyLoginRetirement", "VSYS-ID session changed while reading access; retiring no legacy logins")
            return emptyList()
        }
        return retirement.retireLegacyLogins(access, orgNums, isAllowed, stillCurrent)
    }
}

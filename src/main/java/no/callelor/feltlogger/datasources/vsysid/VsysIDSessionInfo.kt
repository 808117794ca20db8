package no.callelor.feltlogger.datasources.vsysid

/**
 * Summary of the current session's org access.
 *
 *  - [accessibleOrgNums]: the orgs the session may access.
 *  - [accessListKnown]: whether [accessibleOrgNums] is an actual access list. When `false`,
 *    orgs outside it are reported as [AccessStatus.Unknown] and [restrictToAccessible]
 *    filters nothing.
 *  - [unknownTenantCodes]: unresolved tenant codes. Non-empty means the access list is not
 *    treated as complete.
 */
data class VsysIDSessionInfo(
    val contractorOrgNum: String,
    val accessibleOrgNums: Set<String>,
    val accessListKnown: Boolean,
    val unknownTenantCodes: Set<String>,
    val accessScopedToOwnOrg: Boolean,
) {
    /** True when the access list is known and complete, so orgs outside it are denied. */
    val hasUnrestrictedAccess: Boolean get() = accessListKnown && unknownTenantCodes.isEmpty()

    /**
     * Access status of [orgNum]: `Granted` if it is in [accessibleOrgNums], `Denied` if the
     * access list is complete, otherwise `Unknown`.
     */
    fun accessFor(orgNum: String): AccessStatus = when {
        // Membership wins even when the list is not known, so listed orgs are always Granted.
        orgNum in accessibleOrgNums -> AccessStatus.Granted
        // Example: accessible {A}, known list, no unknown codes, so B is Denied. With one unknown
        // tenant code, B is Unknown instead.
        hasUnrestrictedAccess -> AccessStatus.Denied
        else -> AccessStatus.Unknown
    }

    /**
     * Restricts [set] to [accessibleOrgNums] when the access list is known; otherwise
     * returns [set] unchanged.
     */
    fun restrictToAccessible(set: Set<String>): Set<String> =
        if (accessListKnown) set intersect accessibleOrgNums else set
}

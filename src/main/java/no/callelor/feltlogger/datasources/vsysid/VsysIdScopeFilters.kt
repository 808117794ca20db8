/*
 * Empty unless sessionInfo grants unrestricted access; otherwise intersects available and managed
 * scopes, narrows to contractorOrgNum for own-org access, and removes accessibleOrgNums.
 */
package no.callelor.feltlogger.datasources.vsysid

fun filterScopes(
    availableScopes: Set<String>,
    managedUserListScopes: Set<String>,
    sessionInfo: VsysIDSessionInfo?,
): Set<String> {
    if (sessionInfo?.hasUnrestrictedAccess != true) return emptySet()

    var scopes = availableScopes intersect managedUserListScopes
    if (sessionInfo.isAccessScopedToOwnOrg) {
        scopes = scopes intersect setOf(sessionInfo.contractorOrgNum)
    }
    return scopes - sessionInfo.accessibleOrgNums
}

package no.callelor.feltlogger.datasources.vsysid

/**
 * Combines session state and login config into the set of activated org numbers that
 * also pass [VsysIdSessionDataSource.filterByAccessList]. Yields an empty set when the
 * state holds no tokens or there is no config. The timestamp is ignored.
 */
internal class IntersectSuspendLambda(private val source: VsysIdSessionDataSource) :
    suspend (VsysIDSessionState, VsysIDLoginConfig?, Long) -> Set<String> {
    /**
     * Example: activated {A, B} and access-listed {B, C} give {B}. Missing tokens or config return
     * an empty set before the access list is consulted.
     */
    override suspend fun invoke(
        state: VsysIDSessionState,
        config: VsysIDLoginConfig?,
        timestamp: Long,
    ): Set<String> {
        val tokens = state.tokens ?: return emptySet()
        val configured = config ?: return emptySet()
        val activated = state.activatedOrgNums
        val accessListed = source.filterByAccessList(configured.coverableOrgNums)
        return activated.intersect(accessListed)
    }
}

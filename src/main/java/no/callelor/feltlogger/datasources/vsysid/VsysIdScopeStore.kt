package no.callelor.feltlogger.datasources.vsysid

interface VsysIdScopeStore {
    /**
     * Receives the whole scope set in one suspending call.
     */
    suspend fun saveScopes(scopes: Set<String>)

    /** The stored session now belongs to [username] (empty: no session). */
    suspend fun onSessionChanged(username: String)
}

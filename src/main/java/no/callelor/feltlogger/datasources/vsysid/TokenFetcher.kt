package no.callelor.feltlogger.datasources.vsysid

/**
 * Supplies a VSYS-ID bearer token on demand.
 */
fun interface TokenFetcher {
    /**
     * The return type is non-null, so a missing token cannot be signalled with null.
     */
    suspend fun fetchToken(): String
}

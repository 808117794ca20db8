package no.callelor.feltlogger.datasources.vsysid

/**
 * fetchUserId and lookupOrgNum may return null, so callers must handle a missing value.
 */
interface VsysIDClient {
    suspend fun requestAuthorization(
        clientId: String,
        redirectUri: String,
        scopes: List<String>,
    ): String

    suspend fun fetchUserId(token: String, state: VsysIDTokenSet): String?

    suspend fun exchangeCode(code: String): VsysIDTokenSet

    suspend fun refreshTokens(refreshToken: String): VsysIDTokenSet

    suspend fun submitRequest(): VsysIDResponse

    /** The legacy logins, each org paired with its contractor's org number. */
    suspend fun loadAccessList(): List<VsysIdLegacyLogin>

    /** Org numbers of the contractors rolled out to VSYS-ID. */
    suspend fun loadContractorClaims(): Set<String>

    /**
     * The snapshot's contractorOrgNum may be empty; callers treat an empty value as matching no
     * contractor.
     */
    suspend fun readAccessSnapshot(): VsysIDSessionInfo

    suspend fun lookupOrgNum(token: String): String?

    suspend fun verifyLogin(
        clientId: String,
        code: String,
    ): VsysIDTokenSet
}

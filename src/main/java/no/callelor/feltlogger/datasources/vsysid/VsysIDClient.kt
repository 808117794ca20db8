package no.callelor.feltlogger.datasources.vsysid

/**
 * fetchUserId and lookupOrgNum may return null, so callers must handle a missing value.
 */
interface VsysIDClient {
    suspend fun requestAuthorization(
        clientId: String,
        redirectUrl: String,
        scope: List<String>,
    ): VsysIDLoginStart

    suspend fun loginClient(clientId: String, tokenSet: VsysIDTokenSet): String

    suspend fun exchangeCode(authorization: VsysIDLoginStart, redirect: RedirectResult): VsysIDTokenSet =
        throw VsysIDException("VSYS-ID browser login is not available on desktop")

    suspend fun refreshTokens(accessToken: String): VsysIDSessionInfo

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

    suspend fun lookupOrgNum(token: String): String

    suspend fun verifyLogin(
        clientId: String,
        refreshToken: String,
    )
}

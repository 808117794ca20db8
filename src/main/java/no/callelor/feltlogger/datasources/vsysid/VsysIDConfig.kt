/*
 * Builds the VSYS-ID OpenID Connect settings for a given redirect URI, using a fixed client id and
 * scope list.
 */
package no.callelor.feltlogger.datasources.vsysid

data class VsysIDConfig(
    val clientId: String,
    val redirectUri: String,
    val scopes: List<String>,
) {
    companion object {
        /**
         * The offline_access scope asks for refresh tokens.
         */
        fun forRedirectUri(redirectUri: String) = VsysIDConfig(
            clientId = "YOUR_CLIENT_ID",
            redirectUri = redirectUri,
            scopes = listOf(
                "openid", "profile", "email", "phone",
                "vsys", "vsys.vh.api.production", "offline_access",
            ),
        )
    }
}

package no.callelor.feltlogger.datasources.go.session

/**
 * Equality and hashCode still compare both tokens, unlike toString.
 */
data class VsysIDTokensRotated(
    private val orgNum: String,
    val accessToken: String,
    val refreshToken: String
) : GoEvent() {
    // The tokens are left out of the string form
    override fun toString(): String {
        return "VsysIDTokensRotated(orgNum=$orgNum)"
    }
}

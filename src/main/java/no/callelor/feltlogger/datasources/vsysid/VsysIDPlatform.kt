package no.callelor.feltlogger.datasources.vsysid

/** VSYS-ID login options available on this platform. */
class VsysIDPlatform(
    browserLogin: Boolean,
    val deviceLogin: Boolean,
) {
    // The browser login flag is always stored as false, whatever is passed in.
    private val browserLogin: Boolean = false

    /**
     * Because browserLogin is fixed to false, this equals deviceLogin.
     */
    fun hasAnyLogin(): Boolean = browserLogin || deviceLogin

    override fun toString(): String =
        "VsysIDPlatform(browserLogin=$browserLogin, deviceLogin=$deviceLogin)"

    /**
     * Equality and hash depend on deviceLogin alone in practice, since browserLogin is always
     * false.
     */
    override fun hashCode(): Int = browserLogin.hashCode() * 31 + deviceLogin.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VsysIDPlatform) return false
        if (browserLogin != other.browserLogin) return false
        if (deviceLogin != other.deviceLogin) return false
        return true
    }
}

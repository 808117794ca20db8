package no.callelor.feltlogger.datasources.vsysid

/**
 * Data-class equality and hashCode still compare the handle, even though toString hides it.
 */
data class VsysIDDeviceLoginStart(
    val handle: String,
    val userCode: String,
    val verificationUri: String,
    val verificationUriComplete: String,
    val expiresIn: Int,
    val interval: Int
) {
    // Leaves out the handle and the complete verification URI.
    override fun toString(): String =
        "VsysIDDeviceLoginStart(userCode=$userCode, verificationUri=$verificationUri, expiresIn=$expiresIn, interval=$interval)"
}

package no.callelor.feltlogger.datasources.vsysid

/** Waiting for the user to approve [userCode] on another device. */
data class WaitingForApproval(
    val userCode: String,
    val verificationUri: String,
    val qrCodeUri: String,
    val expiresInSeconds: Int
) : DeviceLoginState

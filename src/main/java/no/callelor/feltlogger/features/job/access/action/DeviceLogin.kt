/*
 * Holds the strings shown for a device login: QR code, verification address, user code and expiry.
 */
package no.callelor.feltlogger.features.job.access.action

data class DeviceLogin(
    val qrCodeUri: String,
    val verificationUri: String,
    val userCode: String,
    val expiryText: String
)

/*
 * Device-login states: Initial, or WaitingForApproval built from a login start by the companion.
 */
package no.callelor.feltlogger.datasources.vsysid

sealed interface DeviceLoginState {
    /** No device login is running. */
    data object Initial : DeviceLoginState

    companion object {
        /**
         * An empty verificationUriComplete falls back to verificationUri as the QR code URI.
         */
        fun AwaitingApproval(start: VsysIDDeviceLoginStart): DeviceLoginState = WaitingForApproval(
            start.userCode, start.verificationUri, start.verificationUriComplete.ifEmpty { start.verificationUri }, start.expiresIn,
        )
    }
}

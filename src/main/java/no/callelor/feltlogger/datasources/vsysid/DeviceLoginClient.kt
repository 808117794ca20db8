/*
 * Suspending device-login steps: start yields a handle, which polling and completion then take.
 */
package no.callelor.feltlogger.datasources.vsysid

interface DeviceLoginClient {
    suspend fun startDeviceLogin(clientId: String, scopes: List<String>): VsysIDDeviceLoginStart
    suspend fun pollDeviceLogin(handle: String): DeviceLoginResult
    suspend fun completeLogin(handle: String)
}

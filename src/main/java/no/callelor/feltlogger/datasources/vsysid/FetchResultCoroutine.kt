package no.callelor.feltlogger.datasources.vsysid

/** Performs a single device-code poll. */
internal suspend fun fetchResult(
    bridge: BridgeVsysIDDeviceLogin,
    start: VsysIDDeviceLoginStart,
): DeviceLoginResult = bridge.store.pollDeviceLogin(start.handle)

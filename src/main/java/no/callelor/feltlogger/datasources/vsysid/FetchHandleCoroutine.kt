package no.callelor.feltlogger.datasources.vsysid

import kotlin.jvm.internal.Ref

/** Starts a device-login session and stores the handle. */
internal suspend fun fetchHandle(
    bridge: BridgeVsysIDDeviceLogin,
    handle: Ref.ObjectRef<String?>,
): VsysIDDeviceLoginStart {
    val start = bridge.store.startDeviceLogin(bridge.config.clientId, bridge.config.scopes)
    // Stored before returning so the caller can read the handle even if later steps are cancelled.
    handle.element = start.handle
    return start
}

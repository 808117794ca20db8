/*
 * Turns backend response messages into the login layer's own types. Session info becomes a
 * VsysIDSessionInfo, and a device-login poll result becomes one DeviceLoginResult case. Token
 * messages are copied into a VsysIDTokenSet.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.VsysIDDeviceLoginOutcome
import no.callelor.common.VsysIDPollDeviceLoginResponse
import no.callelor.common.VsysIDSessionInfoResponse
import no.callelor.common.VsysIDTokens
import no.callelor.feltlogger.datasources.vsysid.Approved
import no.callelor.feltlogger.datasources.vsysid.DeviceLoginResult
import no.callelor.feltlogger.datasources.vsysid.Denied
import no.callelor.feltlogger.datasources.vsysid.Expired
import no.callelor.feltlogger.datasources.vsysid.Pending
import no.callelor.feltlogger.datasources.vsysid.SlowDown
import no.callelor.feltlogger.datasources.vsysid.VsysIDSessionInfo
import no.callelor.feltlogger.datasources.vsysid.VsysIDTokenSet

/**
 * Only authorizedServices and enabledServices become sets. The two booleans come from emptiness
 * checks: a non-empty loginMethod gives accessListKnown true, and a non-empty disabledServices
 * gives accessScopedToOwnOrg true.
 */
fun toVsysIdUserInfo(f: VsysIDSessionInfoResponse): VsysIDSessionInfo {
    return VsysIDSessionInfo(
        contractorOrgNum = f.contractorOrgNum,
        accessibleOrgNums = f.authorizedServices.toSet(),
        accessListKnown = f.loginMethod.isNotEmpty(),
        unknownTenantCodes = f.enabledServices.toSet(),
        accessScopedToOwnOrg = f.disabledServices.isNotEmpty(),
    )
}

fun toDeviceLoginResult(y: VsysIDPollDeviceLoginResponse): DeviceLoginResult {
    return when (y.outcome) {
        VsysIDDeviceLoginOutcome.APPROVED -> {
            // An approval that carries null tokens throws IllegalStateException, so an Approved
            // result always holds a token set.
            val tokens = y.tokens?.let { toTokenSet(it) }
                ?: error("device login approved without tokens")
            Approved(tokens = tokens)
        }

        VsysIDDeviceLoginOutcome.DENIED -> Denied
        VsysIDDeviceLoginOutcome.EXPIRED -> Expired
        VsysIDDeviceLoginOutcome.PENDING -> Pending
        VsysIDDeviceLoginOutcome.SLOW_DOWN -> SlowDown
        // An unset outcome throws instead of being treated as pending.
        VsysIDDeviceLoginOutcome.OUTCOME_UNSPECIFIED -> error("device login poll returned no outcome")
    }
}

/**
 * Copies the three token strings one to one. Being private, it is reachable only from this file,
 * where toDeviceLoginResult uses it.
 */
private fun toTokenSet(r: VsysIDTokens): VsysIDTokenSet {
    return VsysIDTokenSet(
        accessToken = r.accessToken,
        refreshToken = r.refreshToken,
        idToken = r.idToken,
    )
}

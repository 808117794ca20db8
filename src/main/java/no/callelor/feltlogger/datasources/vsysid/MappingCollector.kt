/*
 * Wraps a flow collector so that each emitted value is cast to CachedVsysIdLogin and copied field
 * by field into a VsysIDSessionState before it is passed downstream. A value of any other type
 * fails the cast.
 */
package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts each emitted [CachedVsysIdLogin] into a [VsysIDSessionState] for [downstream].
 */
class MappingCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val value = value as CachedVsysIdLogin
        downstream.emit(
            VsysIDSessionState(
                tokens = value.tokens,
                username = value.username,
                activatedOrgNums = value.activatedOrgNums,
                hasCompletedVsysIdLogin = value.hasCompletedVsysIdLogin,
                feltloggUserId = value.feltLoggUserId,
            ) as T
        )
    }
}

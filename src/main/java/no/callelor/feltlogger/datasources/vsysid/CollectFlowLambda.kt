/*
 * Streams the session state to a collector. It first loads the stored state under the session
 * mutex, then forwards every value from the store's state flow parent. Each persisted record
 * without tokens maps to Empty, and each record with tokens maps to Active.
 */
package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.a.e
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.withLock

internal class CollectFlowLambda(
    private val desktopSessionStore: VsysIdSession,
) {
    suspend operator fun invoke(collector: FlowCollector<VsysIDSessionState>) {
        // Loads the stored session under the lock before emitting state updates.
        desktopSessionStore.sessionMutex().withLock { desktopSessionStore.loadStateOf() }
        // emitAll returns only when the mapped flow completes, so the load above runs once per
        // invocation, before any emission.
        collector.emitAll(desktopSessionStore.stateFlowParent().e().map { persisted ->
            val tokens = persisted.tokens
            // Only a null tokens field picks Empty, and in that case username and activatedOrgNums
            // are dropped.
            if (tokens == null) {
                VsysIDSessionState.Empty
            } else {
                VsysIDSessionState.Active(
                    tokens = VsysIDTokens(
                        refreshToken = tokens.refreshToken,
                        authToken = tokens.authToken,
                        accessToken = tokens.accessToken,
                    ),
                    username = persisted.username,
                    activatedOrgNums = persisted.activatedOrgNums,
                )
            }
        })
    }
}

package no.callelor.feltlogger.di

import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.vsysid.VsysIdLoginNoticeSender
import no.callelor.feltlogger.datasources.vsysid.VsysIdScopeStore

/**
 * Passes a picked set of clients on to [SkogDataSessionService], then notifies [VsysIdLoginNoticeSender].
 * A new VSYS-ID session's clients are its organisations, and their data is synchronised at once.
 */
internal class VsysIdSyncer(
    private val source: SkogDataSessionService,
    private val store: VsysIdLoginNoticeSender,
) : VsysIdScopeStore {
    override suspend fun saveScopes(scopes: Set<String>) = Unit

    override suspend fun onSessionChanged(username: String) = syncClients(source.sessionClients())

    /**
     * The update runs before the epoch advances. If updateClients throws, the epoch stays
     * unchanged and the exception reaches the caller.
     */
    private suspend fun syncClients(clients: Set<String>) {
        source.updateClients(clients.toList(), true)
        store.advanceSessionEpoch()
    }
}

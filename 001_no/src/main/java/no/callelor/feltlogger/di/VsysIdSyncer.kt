package no.callelor.feltlogger.di

import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.vsysid.VsysIdLoginNoticeSender
import no.callelor.feltlogger.datasources.vsysid.VsysIdScopeStore

/**
 * Passes a picked set of clients on to [SkogDataSessionService], then notifies [VsysIdLoginNoticeSender].
 */
internal class VsysIdSyncer(
    private val source: SkogDataSessionService,
    private val store: VsysIdLoginNoticeSender,
) : VsysIdScopeStore {
    /**
     * The update runs before the epoch advances. If updateClients throws, the epoch stays
     * unchanged and the exception reaches the caller.
     */
    override suspend fun syncClients(clients: Set<String>) {
        source.updateClients(clients.toList(), true)
        store.advanceSessionEpoch()
    }
}

/*
 * Holds one order's org number, order id and cache flag and, when invoked, fetches that order's
 * volume overview from the backend client.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.feltlogger.viewmodels.VolumeOverview

class LoadOrderAction(
    private val volumeService: VolumeService,
    private val orgNum: String,
    private val orderId: String,
    private val fromCache: Boolean,
) {
    /**
     * Loads the order's volume overview via canSwitchEverythingDone, forwarding fromCache as
     * given.
     */
    suspend operator fun invoke(): VolumeOverview {
        // Exceptions from this fetch are not caught here, so they reach whoever invokes the
        // action.
        return volumeService.client.backendClient.getVolumeOverview(
            orgNum = orgNum,
            orderId = orderId,
            fromCache = fromCache,
        )
    }
}

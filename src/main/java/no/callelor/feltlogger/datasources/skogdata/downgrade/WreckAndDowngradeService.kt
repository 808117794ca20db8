/*
 * Fetches one organisation's wreck-and-downgrade data from the export client, picking the primary
 * or legacy call by a flag; the send method runs both calls in turn.
 */
package no.callelor.feltlogger.datasources.skogdata.downgrade

import no.callelor.feltlogger.datasources.remote.SkogdataExportSource
import no.callelor.feltlogger.datasources.go.dtos.WreckAndDowngradeDto

class WreckAndDowngradeService(
    private val client: SkogdataExportSource,
) {
    /**
     * Only isPrimary picks the client call; the other arguments pass through unchanged.
     */
    suspend fun fetchWreckAndDowngrade(
        isPrimary: Boolean,
        orgNumber: String,
        orgName: String,
        forceFetch: Boolean
    ): WreckAndDowngradeDto {
        return if (isPrimary) {
            client.wreckAndDowngrade(orgNumber, orgName, forceFetch)
        } else {
            client.wreckAndDowngradeLegacy(orgNumber, orgName, forceFetch)
        }
    }


    suspend fun sendWreckAndDowngrade(
        orgNumber: String,
        orgName: String,
    ) {
        // The primary call finishes before the legacy call starts, and neither forces a refetch.
        fetchWreckAndDowngrade(
            isPrimary = true,
            orgNumber = orgNumber,
            orgName = orgName,
            forceFetch = false
        )
        fetchWreckAndDowngrade(
            isPrimary = false,
            orgNumber = orgNumber,
            orgName = orgName,
            forceFetch = false
        )
    }
}

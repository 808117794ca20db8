/*
 * Fetches an order's wreck and downgrade figures as JSON from the native core and decodes them.
 * The current and legacy reports share one path and differ only in the native method name, which
 * also labels the call.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.common.PBString
import no.callelor.common.WreckAndDowngradeRequest
import no.callelor.feltlogger.datasources.go.dtos.WreckAndDowngradeDto
import no.callelor.feltlogger.datasources.go.init.GoInitializer

/** An order's wrecked and downgraded volume, from the order's systems (current and legacy reports). */
class SkogdataExportSource(private val client: GoInitializer, private val json: ServiceHolder) {
    suspend fun wreckAndDowngrade(orgNum: String, orderNumber: String, forceFetch: Boolean): WreckAndDowngradeDto =
        fetch("WreckAndDowngradeJSON", orgNum, orderNumber, forceFetch)

    suspend fun wreckAndDowngradeLegacy(orgNum: String, orderNumber: String, forceFetch: Boolean): WreckAndDowngradeDto =
        fetch("WreckAndDowngradeLegacyJSON", orgNum, orderNumber, forceFetch)

    private suspend fun fetch(method: String, orgNum: String, orderNumber: String, forceFetch: Boolean): WreckAndDowngradeDto =
        ApiRequests.execute(method) {
            // forceFetch is inverted into the request's third field: forceFetch = true sends
            // false, and false sends true.
            val reply = client.dataSource.runRequest(method, WreckAndDowngradeRequest(orgNum, orderNumber, !forceFetch), WreckAndDowngradeRequest.ADAPTER, PBString.ADAPTER)
            // Decoding uses the shared ServiceHolder Json, which ignores unknown keys.
            json.get().decodeFromString(WreckAndDowngradeDto.serializer(), reply.value_)
        }
}

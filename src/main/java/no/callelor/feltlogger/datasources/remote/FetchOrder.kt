/*
 * Exports one service order through the native client and returns its raw bytes unchanged.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.common.CommonModel

internal suspend fun SyncSettingsDataSource.fetchOrder(
    orgNum: String,
    orderId: String
): okio.ByteString {
    val client = goInitializer.client()
    return client.exportServiceOrder(orgNum, orderId)
}

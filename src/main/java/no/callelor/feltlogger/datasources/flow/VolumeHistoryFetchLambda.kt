/*
 * Binds orgNum, orderId and volumeType at construction so the fetch becomes a suspend function of
 * only fromCache. Each call asks the source for its store again, then delegates to
 * fetchVolumeHistory.
 */
package no.callelor.feltlogger.datasources.flow

import no.callelor.feltlogger.viewmodels.PBVolumeHistory
import no.callelor.feltlogger.viewmodels.VolumeType

internal class VolumeHistoryFetchLambda(
    private val source: ForwardedLoadDataSource,
    private val orgNum: String,
    private val orderId: String,
    private val volumeType: VolumeType
) : suspend (Boolean) -> PBVolumeHistory {
    override suspend fun invoke(fromCache: Boolean): PBVolumeHistory = source
        .getStemPointStore()
        .fetchVolumeHistory(orgNum, orderId, volumeType, fromCache)
}

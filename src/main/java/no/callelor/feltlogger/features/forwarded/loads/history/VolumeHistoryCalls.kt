/*
 * Thin extension functions over the job source, the forwarded-load data source, the snapshot store
 * and the volume report builder, so the volume-history code can call them under its own names.
 * observeVolumeHistory rewraps each Success that has no origin through toTimedValue(false) and
 * passes every other result on unchanged. buildEntryDetail turns such a ModelResult into the
 * Resource the detail screen draws.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.common.model.ContentState
import no.callelor.common.model.EmptyState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.ItemContent
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.feltlogger.datasources.flow.ForwardedLoadDataSource
import no.callelor.feltlogger.datasources.flow.SnapshotStore
import no.callelor.feltlogger.datasources.flow.toTimedValue
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryDetailUiModel
import no.callelor.feltlogger.features.loaddetail.VolumeReportBuilder
import no.callelor.feltlogger.viewmodels.PBVolumeHistory
import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.util.ErrorMessages

internal fun SkogJobSource.jobs() = observeCurrentJob()

/** The order's volume history of [type]; each result carries its server update time. */
internal fun ForwardedLoadDataSource.observeVolumeHistory(orgNum: String, orderId: String, type: VolumeType): Flow<ModelResult<PBVolumeHistory>> =
    loadAll(orgNum, orderId, type).map { if (it is Success && it.origin == null) it.value.toTimedValue(false) else it }

/**
 * The owner is handed to releaseOwner as it is, null included.
 */
internal fun SnapshotStore.release(owner: Any?) = releaseOwner(owner)

internal fun SnapshotStore.getCurrentEntry() = currentEntry()

/** The detail of entry [entryId], or of the totals when it is null. */
internal suspend fun VolumeReportBuilder.buildEntryDetail(
    result: ModelResult<PBVolumeHistory>,
    entryId: String?,
    type: VolumeType,
): Resource<VolumeHistoryDetailUiModel> = when (result) {
    is Success -> buildDetail(result.value, entryId, result.origin as? ItemContent, type)
        ?.let { ContentState(it, title = it.title) } ?: EmptyState()
    is ErrorResult -> ErrorState(ErrorMessages.describe(result.exception), exception = result.exception)
    // The when covers Success, ErrorResult and LoadingState. A Success whose builder returns null
    // becomes EmptyState, and loading passes through as the same LoadingState object.
    LoadingState -> LoadingState
}

/*
 * Maps each ModelResult of a volume history into a detail Resource for the downstream collector.
 * Loading becomes DefaultSignState and an error becomes ErrorState with its mapped message. A
 * success is turned into a detail model by the repository's volumeSource for this collector's key.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.util.ErrorMessages
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryDetailUiModel
import no.callelor.feltlogger.viewmodels.PBVolumeHistory

class KeyedCollector(private val downstream: FlowCollector<Resource<VolumeHistoryDetailUiModel?>>, private val repository: VolumeHistoryRepository, private val key: String) : FlowCollector<ModelResult<PBVolumeHistory>> {
    override suspend fun emit(value: ModelResult<PBVolumeHistory>) {
        when (val result = value) {
            is LoadingState -> { downstream.emit(DefaultSignState()) }
            is ErrorResult  -> { downstream.emit(ErrorState(ErrorMessages.messageFor(result.error))) }
            is Success      -> {
                // buildDetail gets the raw data, this key, the content and the repository's
                // volumeType, and may return null.
                val detail = repository.volumeSource.buildDetail(result.data, key, result.content, repository.volumeType)
                if (detail == null) {
                    // A null detail is still reported as success, as ApiSuccess carrying a dash
                    // rather than as an error.
                    downstream.emit(ApiSuccess("—")) 
                } else {
                    // The screen title comes from the built detail itself.
                    downstream.emit(ContentState(detail, title = detail.title))
                }
            }
        }
    }
}

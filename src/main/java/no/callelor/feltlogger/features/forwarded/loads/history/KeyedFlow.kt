/*
 * A cold flow: each collect wraps the caller's collector in a new KeyedCollector over the upstream
 * history results, so every collector gets its own mapping with the same repository and key, and
 * nothing runs until collected.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryDetailUiModel
import no.callelor.feltlogger.viewmodels.PBVolumeHistory

class KeyedFlow(private val upstream: Flow<ModelResult<PBVolumeHistory>>, private val repository: VolumeHistoryRepository, private val key: String) : Flow<Resource<VolumeHistoryDetailUiModel?>> {
     override suspend fun collect(collector: FlowCollector<Resource<VolumeHistoryDetailUiModel?>>) {
         upstream.collect(KeyedCollector(collector,repository, key)) 
    }
}

/*
 * Wraps each collected UI model in a ContentState and passes it straight to the downstream
 * collector, suspending until downstream has handled it.
 */
package no.callelor.feltlogger.features.addmapfeature

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ContentState
import no.callelor.feltlogger.features.addmapfeature.model.AddMapFeatureUiModel

class WrappingCollector(
    private val downstream: FlowCollector<ContentState<AddMapFeatureUiModel>>,
) : FlowCollector<AddMapFeatureUiModel> {
    override suspend fun emit(value: AddMapFeatureUiModel) {
        downstream.emit(ContentState(value))
    }
}

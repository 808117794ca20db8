/*
 * Turns a flow of UI models into a flow of content states. Each collect call starts its own
 * upstream collection and wraps values one at a time.
 */
package no.callelor.feltlogger.features.addmapfeature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ContentState
import no.callelor.feltlogger.features.addmapfeature.model.AddMapFeatureUiModel

class ItemFlow(
    private val upstream: Flow<AddMapFeatureUiModel>,
) : Flow<ContentState<AddMapFeatureUiModel>> {
    override suspend fun collect(collector: FlowCollector<ContentState<AddMapFeatureUiModel>>) {
        upstream.collect(WrappingCollector(collector))
    }
}

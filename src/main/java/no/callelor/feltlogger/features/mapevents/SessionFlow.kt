/*
 * Flow that re-emits each ModelResult of its upstream as a SelectionResult for one feature;
 * collecting it collects the upstream once through a SessionCollector bound to that feature.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult
import no.callelor.feature.map.mapfeatures.identify.selection.model.SelectedFeature

class SessionFlow(
    private val upstream: Flow<ModelResult>,
    private val feature: SelectedFeature
) : Flow<SelectionResult> {
    override suspend fun collect(collector: FlowCollector<SelectionResult>) {
        upstream.collect(SessionCollector<ModelResult>(collector, feature))
    }
}

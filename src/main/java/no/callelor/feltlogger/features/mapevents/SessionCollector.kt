/*
 * Collector adapter that tags each ModelResult with the id of its SelectedFeature, wrapping both
 * in a SelectionResult before passing it downstream.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult
import no.callelor.feature.map.mapfeatures.identify.selection.model.SelectedFeature

class SessionCollector<T>(
    private val downstream: FlowCollector<SelectionResult>,
    private val feature: SelectedFeature
) : FlowCollector<ModelResult> {
    override suspend fun emit(value: ModelResult) {
        downstream.emit(SelectionResult(feature.id, value))
    }
}

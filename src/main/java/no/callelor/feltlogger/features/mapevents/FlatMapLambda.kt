/*
 * Suspend function object in the shape of a flat-map transform: each selected feature becomes an
 * inner flow, and every value of that flow is emitted to the outer collector.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import no.callelor.feature.map.mapfeatures.identify.selection.model.SelectedFeature

class FlatMapLambda(
    private val repo: MapIdentifyRepository
) : suspend (FlowCollector<SelectionResult?>, SelectedFeature?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SelectionResult?>, feature: SelectedFeature?) {
        val inner: Flow<SelectionResult?> =
            if (feature != null) {
                SessionFlow(
                    repo.mapDataSource.observeStep(feature.sessionId, feature.stepFeature),
                    feature
                )
            } else {
                // A null feature yields exactly one null result and no data-source observation.
                flowOf(null)
            }
        collector.emitAll(inner)
    }
}

package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import no.callelor.data.remote.chart.model.response.dto.Chart

/**
 * Wraps the chart loader so it can be invoked with an optional chart id as an extension on a flow
 * collector.
 */
internal class LoadChartFlowLambda(
    private val loadChart: (String) -> Flow<Chart?>
) {
    // Without a chart id only null is emitted; otherwise null is emitted before the loaded chart.
    suspend operator fun FlowCollector<Chart?>.invoke(chartId: String?) {
        // loadChart is called only for a non-null id, and the leading null clears any previous
        // chart while the new one loads.
        val flow = chartId?.let(loadChart)?.onStart { emit(null) }
            ?: flowOf<Chart?>(null)
        emitAll(flow)
    }
}

package no.callelor.feltlogger.features.mapreport

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.MapState

/**
 * Extracts the current [JobKey] from a MapState stream. States that are not
 * job states emit null.
 */
internal class JobKeyFlow(private val source: Flow<MapState>) : Flow<JobKey?> {
    override suspend fun collect(collector: FlowCollector<JobKey?>) {
        // Every MapState emits, including repeats. Non-job states emit null instead of being
        // skipped, so leaving a job cancels its load.
        source.collect { state ->
            val key = (state as? JobMapState)?.let { JobKey(it.orgNum, it.orderId) }
            collector.emit(key)
        }
    }
}

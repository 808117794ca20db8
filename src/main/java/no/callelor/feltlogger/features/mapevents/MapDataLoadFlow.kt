/*
 * Turns a data-availability value into a stream of menu actions. When data is available, it
 * follows the selected job's status and runs MapRequestFlow for each distinct status. Otherwise it
 * emits MapStateHidden once. Its signature matches the block a flow transform takes, so it can be
 * passed straight to one.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import no.callelor.feltlogger.datasources.availability.DataAvailability
import no.callelor.feltlogger.features.map.ui.menu.Job
import no.callelor.feltlogger.features.map.ui.menu.JobState
import no.callelor.feltlogger.features.map.ui.menu.MapStateHidden
import no.callelor.feltlogger.features.map.ui.menu.MenuAction

class MapDataLoadFlow(private val repository: MapRepository,
                      private val jobState: JobState)
    : suspend (FlowCollector<MenuAction>, DataAvailability)->Unit {
    override suspend fun invoke(flow: FlowCollector<MenuAction>, selected: DataAvailability) {
        val dataLoadFlow = if (selected.isAvailable()) {
                    // When data is available, the stored job state must be a Job, or this cast
                    // throws.
                    val orderIds = jobState as Job

                    val jobFlow = repository.jobSource.observeJob(orderId = orderIds.orderId, orgNum = orderIds.orgNum)
                    // Restart the map request whenever the job's status changes
                    jobFlow.distinctUntilChanged().transformLatest(MapRequestFlow(repository, jobState))
                }
        else{ flowOf(MapStateHidden) }
        flow.emitAll(dataLoadFlow)
    }
}

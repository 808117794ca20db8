/*
 * Tracks which order awaits saving in the repository, and turns follow mode off only when a
 * different order becomes selected.
 */
package no.callelor.feltlogger.features.mapevents

import no.callelor.common.model.map.FollowMode
import no.callelor.feltlogger.features.map.ui.menu.Job
import no.callelor.feltlogger.features.map.ui.menu.JobState
import no.callelor.feltlogger.features.map.ui.menu.MapStateEmpty

class MapSelectionUpdater(private val repository: MapRepository):
    suspend (JobState)->Unit{
    override suspend fun invoke(state: JobState) {
        when (state){
            is Job -> {
                val orderIds = Pair(state.orgNum, state.orderId)
                // Only a newly selected order resets the tracking mode
                if(orderIds != repository.pendingSave){
                    repository.pendingSave = orderIds
                    repository.trackingMode.set(FollowMode.Off)
                }
            }
            MapStateEmpty -> {
                // Clearing it makes the next Job, even the same order again, count as new and
                // reset tracking.
                repository.pendingSave = null
            }
        }
    }
}

/*
 * Loads the pickup locations of whichever job is current, and keeps the location the user picked.
 * Each change of current job restarts the lookup through flatMapLatest, so a reply for an earlier
 * job is dropped. The result is shared as a state that starts as loading and keeps its upstream
 * alive for five seconds after the last collector leaves.
 */
package no.callelor.feltlogger.features.job.pickup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.PickupLocation
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.NoneState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource

/** The current job's pickup locations (landings), and the one the user picked for the next load. */
class PickupLocationsViewModel(private val facade: GoServiceFacade, jobs: SkogJobSource) : ViewModel() {
    /**
     * Null until pick is called, and nothing here resets it when the current job changes.
     */
    val picked = MutableStateFlow<PickupLocation?>(null)

    val state: StateFlow<Resource<List<PickupLocation>>> = jobs.observeCurrentJob().flatMapLatest { job ->
        flow {
            if (job == null) return@flow emit(NoneState("No job"))
            emit(LoadingState)
            // If the lookup throws, the catch below turns it into an error state for this job
            // only, and the outer job stream keeps running.
            emit(ContentState(facade.getPickupLocations(job.orgNum, job.orderId).pickupLocations, title = job.title))
        }.catch { emit(ErrorState(it.message, it)) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), LoadingState)

    fun pick(location: PickupLocation) {
        picked.value = location
    }
}

package no.callelor.feature.location.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import no.callelor.common.model.location.LocationResult
import no.callelor.common.model.location.LocationWaiting

/** The latest location result of the machine's GNSS receiver, for the map and the tracking to follow. */
class LocationServiceDataSource {
    private val latest = MutableStateFlow<LocationResult>(LocationWaiting)

    fun update(result: LocationResult) {
        latest.value = result
    }

    fun locationUpdates(): Flow<LocationResult> = latest
}

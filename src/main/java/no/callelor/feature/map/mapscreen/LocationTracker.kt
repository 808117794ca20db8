/*
 * Feeds device locations to a callback, sampled at whatever period the interval flow last emitted.
 * Each track call launches its own job on a shared scope that uses the Default dispatcher.
 */
package no.callelor.feature.map.mapscreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import no.callelor.arcgis.jvm.location.Cancellable
import no.callelor.arcgis.jvm.location.Subscription
import no.callelor.common.model.location.DeviceLocation
import no.callelor.feature.location.data.LocationSource

@OptIn(ExperimentalCoroutinesApi::class)
class LocationTracker : Subscription {
    private val provider: LocationSource
    private val interval: Flow<Long>

    /**
     * With a SupervisorJob, a failing tracking job does not cancel the other jobs.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    constructor(provider: LocationSource, interval: Flow<Long>) {
        this.provider = provider
        this.interval = interval
    }

    override fun track(updateLocation: (DeviceLocation) -> Unit): Cancellable {
        // Every new interval restarts the sampling of the location updates with that period
        val scope = scope.launch {
            interval.flatMapLatest {
                LocationFlow(provider.locationEvents()).sample(it)
            }.collectLatest { updateLocation(it) }
        }

        // Cancelling the handle stops only this call's job, and the scope stays usable for later
        // calls.
        return Cancellable { scope.cancel() }
    }
}

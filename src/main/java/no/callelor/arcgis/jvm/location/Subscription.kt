package no.callelor.arcgis.jvm.location

import no.callelor.common.model.location.DeviceLocation

/** A source of device locations for the map. */
interface Subscription {
    fun track(updateLocation: (DeviceLocation) -> Unit): Cancellable
}

fun interface Cancellable {
    fun cancel()
}

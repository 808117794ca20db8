package no.callelor.feature.location.data

import kotlinx.coroutines.flow.Flow

/** The device's location events: locations (DeviceLocation) and the receiver's other news. */
interface LocationSource {
    fun locationEvents(): Flow<Any?>
}

/*
 * Source of location samples; subscribe registers a callback and returns a Cancellable handle for
 * it.
 */
package no.callelor.map.location

import no.callelor.common.model.location.LocationSample

interface LocationProvider {

    fun subscribe(callback: (LocationSample) -> Unit): Cancellable
}

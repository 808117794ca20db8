/*
 * Wraps a VolumeOverviewViewModel as a plain (VolumeOverviewIntent) -> Unit function, so each call
 * forwards its intent to the view model's intent method.
 */
package no.callelor.feltlogger.features.forwarding.detail

import no.callelor.feltlogger.features.volume.overview.VolumeOverviewViewModel
import no.callelor.feltlogger.features.map.volume.overview.model.VolumeOverviewIntent

private class IntentReferenceOne(
    private val storeScope: VolumeOverviewViewModel,
) : (VolumeOverviewIntent) -> Unit {
    override fun invoke(p1: VolumeOverviewIntent) {
        storeScope.intent(p1)
    }
}

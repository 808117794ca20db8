/*
 * Lets a VolumeOverviewViewModel be passed as an intent callback: invoking the object hands the
 * received VolumeOverviewIntent straight to the model's intent method.
 */
package no.callelor.feltlogger.features.forwarding.detail

import no.callelor.feltlogger.features.volume.overview.VolumeOverviewViewModel
import no.callelor.feltlogger.features.map.volume.overview.model.VolumeOverviewIntent

private class IntentReferenceTwo(
    private val storeScope: VolumeOverviewViewModel,
) : (VolumeOverviewIntent) -> Unit {
    override fun invoke(p1: VolumeOverviewIntent) {
        storeScope.intent(p1)
    }
}

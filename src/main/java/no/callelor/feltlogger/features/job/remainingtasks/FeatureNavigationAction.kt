/*
 * Asks for navigation to the form engine for a feature by sending a FormEngine destination built
 * from that feature over the injected event channel.
 */
package no.callelor.feltlogger.features.job.remainingtasks

import no.callelor.common.model.messaging.AppMessage
import no.callelor.common.model.messaging.EventChannel
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feltlogger.features.destinations.FormEngine

internal class FeatureNavigationAction(
    private val navigateToService: EventChannel,
) {
    suspend operator fun invoke(feature: FormEngineTypes.Feature) {
        navigateToService.send(FormEngine(feature))
    }
}

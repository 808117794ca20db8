/*
 * Passes its pickup intent to the handler's repository when a coroutine calls send.
 */
package no.callelor.feltlogger.features.job.volume

import no.callelor.feltlogger.plan.PickupIntent

class VolumeIntentSender(private val host: VolumeIntentHandler, private val intent: PickupIntent) {
    suspend fun send() {
        host.repository.handleIntent(intent)
    }
}

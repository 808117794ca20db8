/*
 * Holds a store and one task intent, and when invoked starts that intent through the store's
 * paneSlots.
 */
package no.callelor.feltlogger.features.job.remainingtasks

import kotlinx.coroutines.CoroutineScope
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskIntent

internal class StartIntentLambda(
    private val store: RemainingTasksStore,
    private val intent: TaskIntent,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        store.paneSlots.start(intent)
    }

}

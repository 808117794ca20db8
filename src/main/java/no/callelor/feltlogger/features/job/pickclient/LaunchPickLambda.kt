/*
 * Collects the picker's auth state flow; collectLatest cancels an unfinished handler run whenever
 * a newer login result arrives.
 */
package no.callelor.feltlogger.features.job.pickclient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class LaunchPickLambda(
    private val picker: OrganizationClientPicker) : suspend CoroutineScope.() -> Unit { // NOSONAR

    override suspend fun invoke(scope: CoroutineScope) {
        val handle = HandleSelectionLambda(picker)
        picker.authStateFlow.collectLatest(handle)
    }
}

/*
 * Shows the task toast through the map layer repository, with its text taken from the resource
 * provider.
 */
package no.callelor.feltlogger.features.job.remainingtasks

import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.model.toast.MapLayerRepository

internal class ShowTaskToastAction(
    private val toastService: MapLayerRepository,
    private val res: ResourceProvider,
) {
    suspend operator fun invoke() {
        // The text is resolved on every invocation, not cached at construction.
        val text = res.resolve(TaskResources.StringAccessors.taskToast(TaskResources.Strings.instance))
        toastService.showToast(text)
    }
}

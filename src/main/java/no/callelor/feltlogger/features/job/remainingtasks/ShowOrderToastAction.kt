/*
 * Shows the order toast through the map layer repository, with its text taken from the resource
 * provider.
 */
package no.callelor.feltlogger.features.job.remainingtasks

import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.model.toast.MapLayerRepository

internal class ShowOrderToastAction(
    private val toastService: MapLayerRepository,
    private val res: ResourceProvider,
) {
    suspend operator fun invoke() {
        // The text is resolved on every invocation, not cached at construction.
        val text = res.resolve(ResourceKeys.ShareKeys.orderToast(ResourceKeys.KeyLocale.instance))
        toastService.showToast(text)
    }
}
